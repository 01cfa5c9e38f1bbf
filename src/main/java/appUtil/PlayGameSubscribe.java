/*
 * Value object posted over EventBus to ask for an action on one machine. mac_id is fixed at
 * construction, while type, side, musicType and free_flag can still be changed through setters
 * before the object is posted.
 */
package appUtil;

/**
 * EventBus command for ScoketServer: operation type, machine, side, sound type and free-trial flag.
 */
public class PlayGameSubscribe {
    private String mac_id;
    private int type;
    private String side;
    private int musicType;
    private int free_flag;

    /**
     * With this constructor, musicType and free_flag both start at 0.
     */
    public PlayGameSubscribe(String mac_id, int type, String side) {
        this.mac_id = mac_id;
        this.type = type;
        this.side = side;
    }

    /**
     * Chains to the three-argument constructor, then sets the sound type; free_flag stays 0 until
     * setFree_flag is called.
     */
    public PlayGameSubscribe(String mac_id, int type, String side, int musicType) {
        this(mac_id, type, side);
        this.musicType = musicType;
    }

    public String getMac_id() {
        return mac_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public int getFree_flag() {
        return free_flag;
    }

    public void setFree_flag(int free_flag) {
        this.free_flag = free_flag;
    }
}
