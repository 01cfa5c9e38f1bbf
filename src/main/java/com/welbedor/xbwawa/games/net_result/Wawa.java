/*
 * Holds one doll entry read by Gson: a name, an image string and a message. It offers only
 * getters, so it cannot change after it is built.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

public class Wawa {
    @SerializedName("name")
    private String name;

    @SerializedName("img")
    private String img;

    @SerializedName("msg")
    private String msg;

    public Wawa(String name, String img, String msg) {
        this.name = name;
        this.img = img;
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }
}
