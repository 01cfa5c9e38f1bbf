/*
 * Holds one play record as Gson parses it from a JSON object, with each field matched by its
 * @SerializedName key. It is the element type of GetGameRecord's data list.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

public class GameRecord {
    @SerializedName("ord_id")
    private String ord_id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("item_id")
    private String item_id;
    /**
     * state is an int, so a missing key leaves it at 0, while the String fields stay null.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("time")
    private String time;
    @SerializedName("macid")
    private String macid;
    @SerializedName("rdUrl")
    private String rdUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;

    /**
     * There are no setters, so the values change only through the constructor or through parsing.
     */
    public String getord_id() {
        return ord_id;
    }

    public String getuser_id() {
        return user_id;
    }

    public String getitem_id() {
        return item_id;
    }

    public int getstate() {
        return state;
    }

    public String gettime() {
        return time;
    }

    public String getmacid() {
        return macid;
    }

    public String getrdUrl() {
        return rdUrl;
    }

    public String getname() {
        return name;
    }

    public String getimg() {
        return img;
    }

    public GameRecord(String ord_id, String user_id, String item_id, int state, String time, String macid, String rdUrl, String name, String img) {
        this.ord_id = ord_id;
        this.user_id = user_id;
        this.item_id = item_id;
        this.state = state;
        this.time = time;
        this.macid = macid;
        this.rdUrl = rdUrl;
        this.name = name;
        this.img = img;
    }
}
