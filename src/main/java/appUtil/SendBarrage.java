/*
 * Immutable message holding a barrage text, a type and a machine id. All three are set once in the
 * constructor and only read afterwards.
 */
package appUtil;

/**
 * EventBus request to send a barrage: type 0 to the room of mac_id, type 1 app-wide.
 */
public class SendBarrage {
    private int type;
    private String mac_id;
    private String barrage;

    public SendBarrage(int type, String mac_id, String barrage) {
        this.type = type;
        this.mac_id = mac_id;
        this.barrage = barrage;
    }

    public int getType() {
        return type;
    }

    public String getMac_id() {
        return mac_id;
    }

    public String getBarrage() {
        return barrage;
    }
}
