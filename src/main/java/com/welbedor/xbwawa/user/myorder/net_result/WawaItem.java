/*
 * One goods entry of an order, taken from the goods list of ItemData and read by Gson; img and num
 * stay Strings, so a count must be parsed before use.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class WawaItem {
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("num")
    private String num;

    public String getgood_id() {
        return good_id;
    }
    public String getname() {
        return name;
    }
    public String getimg() {
        return img;
    }
    public String getnum() {
        return num;
    }

    public WawaItem(String good_id, String name, String img, String num) {
        this.good_id = good_id;
        this.name = name;
        this.img = img;
        this.num = num;
    }
}
