/*
 * Gson-mapped chat barrage in a room: the sending UserInfo, the barrage text and a position
 * string.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class RoomBarrage {
    @SerializedName("userInfo")
    private UserInfo userInfo;

    @SerializedName("position")
    private String position;
    @SerializedName("barrage")
    private String barrage;

    /**
     * Position is not set here, so it stays null unless deserialization fills it.
     */
    public RoomBarrage(UserInfo userInfo, String barrage) {
        this.userInfo = userInfo;
        this.barrage = barrage;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getBarrage() {
        return barrage;
    }

    public String getPosition() {
        return position;
    }
}
