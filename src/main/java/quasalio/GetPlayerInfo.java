/*
 * Gson-mapped player record: name, avatar, user id, state, MAC address, a timeout and two coin
 * counts. Its getters are read-only, and most of them keep the JSON key spelling after "get". It
 * can be built empty for deserialization or from the descriptive fields.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class GetPlayerInfo {
    @SerializedName("name")
    private String name;
    @SerializedName("coins")
    private int coins;
    @SerializedName("true_coins")
    private int true_coins;
    @SerializedName("headimg")
    private String headimg;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("state")
    private String state;
    @SerializedName("mac_addr")
    private String mac_addr;
    /**
     * The JSON key time_out fills the field named time, which getTime returns; the Java name does
     * not match the key.
     */
    @SerializedName("time_out")
    private int time;

    public String getname() {
        return name;
    }

    public String getheadimg() {
        return headimg;
    }


    public String getuser_id() {
        return user_id;
    }

    public String getstate() {
        return state;
    }

    public String getmac_addr() {
        return mac_addr;
    }

    public int getTime() {
        return time;
    }

    public int getCoins() {
        return coins;
    }

    public int getTrue_coins() {
        return true_coins;
    }

    /**
     * No constructor or setter assigns coins or true_coins, so they stay 0 here and only
     * deserialization can give them values.
     */
    public GetPlayerInfo(String name, String headimg, String user_id, String state, String mac_addr, int time) {
        this.name = name;
        this.headimg = headimg;
        this.user_id = user_id;
        this.state = state;
        this.mac_addr = mac_addr;
        this.time = time;
    }

    /**
     * Gives Gson a no-argument constructor, so it can create the object before filling its fields
     * from JSON.
     */
    public GetPlayerInfo() {
    }
}
