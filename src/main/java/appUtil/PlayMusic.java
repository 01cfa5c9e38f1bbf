/*
 * Immutable EventBus message whose only content is the play type fixed at construction.
 */
package appUtil;

/**
 * EventBus event for GameServer: play type 0 starts the music, 1 stops it.
 */
public class PlayMusic {
    private int playType;

    public PlayMusic(int playType) {
        this.playType = playType;
    }

    public int getPlayType() {
        return playType;
    }
}
