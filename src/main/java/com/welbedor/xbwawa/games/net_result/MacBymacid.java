/*
 * Describes one machine as returned in GetmacBymacid's data list. Gson fills each field from its
 * @SerializedName key, and each field is read through a getter. The int fields default to 0 when
 * their key is missing, while the String fields stay null.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

public class MacBymacid {
    @SerializedName("mac_id")
    private int mac_id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("img")
    private String img;

    /**
     * Returns mac_addr, which is declared further down. A method can use a field declared later in
     * the class, so the order here has no effect.
     */
    public String getMac_addr() {
        return mac_addr;
    }

    @SerializedName("total")
    private int total;
    @SerializedName("empty")
    private int empty;

    /**
     * Reads mac_no from the field declared just below.
     */
    public String getMac_no() {
        return mac_no;
    }

    @SerializedName("mac_no")
    private String mac_no;
    @SerializedName("price")
    private int price;
    @SerializedName("classify")
    private int classify;
    @SerializedName("state")
    private int state;
    @SerializedName("good_id")
    private int good_id;
    @SerializedName("rd_url1")
    private String rd_url1;
    @SerializedName("rd_url2")
    private String rd_url2;
    @SerializedName("mac_addr")
    private String mac_addr;

    public int getPrice() {
        return price;
    }

    public int getClassify() {
        return classify;
    }

    public int getState() {
        return state;
    }

    public int getGood_id() {
        return good_id;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public int getMac_id() {
        return mac_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getTotal() {
        return total;
    }

    public int getEmpty() {
        return empty;
    }

    public String getImg() {
        return img;
    }

    /**
     * Takes its arguments in the order the fields appear from top to bottom, ending with mac_addr.
     * There are eight ints and five Strings, so a swapped pair of the same type still compiles and
     * silently stores the wrong values.
     */
    public MacBymacid(int mac_id, int user_id, String img, int total, int empty, String mac_no, int price, int classify, int state, int good_id, String rd_url1, String rd_url2, String mac_addr) {
        this.mac_id = mac_id;
        this.user_id = user_id;
        this.img = img;
        this.total = total;
        this.empty = empty;
        this.mac_no = mac_no;
        this.price = price;
        this.classify = classify;
        this.state = state;
        this.good_id = good_id;
        this.rd_url1 = rd_url1;
        this.rd_url2 = rd_url2;
        this.mac_addr = mac_addr;
    }
}
