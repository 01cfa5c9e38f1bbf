/*
 * Holds one same-room entry as Gson reads it, with five String fields bound to the keys good_id,
 * user_id, img, total and empty. Numeric-looking values such as user_id and total stay text, so
 * any caller must parse them. Once the object is built, it offers only getters.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

public class SameRoom {

    @SerializedName("good_id")
    private  String good_id;

    @SerializedName("user_id")
    private   String user_id;


    @SerializedName("img")
    private   String img;

    @SerializedName("total")
    private   String total;


    @SerializedName("empty")
    private  String empty;


    /**
     * All five parameters are Strings, so passing them out of order compiles but mixes up the
     * fields.
     */
    public SameRoom(String good_id, String user_id, String img, String total, String empty) {
        this.good_id = good_id;
        this.user_id = user_id;
        this.img = img;
        this.total = total;
        this.empty = empty;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImg() {
        return img;
    }

    public String getTotal() {
        return total;
    }

    public String getEmpty() {
        return empty;
    }
}
