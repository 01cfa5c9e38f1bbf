/*
 * Immutable start_game message. type has no getter and is used only by toString; getTime gives the
 * duration.
 */
package appUtil;

/**
 * EventBus event for the socket's start_game: the game runs for time seconds.
 */
public class StartGame {
    private int type;
    private int time;

    public StartGame(int type, int time) {
        this.type = type;
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "StartGame{type=" + type + ", time=" + time + "}";
    }
}
