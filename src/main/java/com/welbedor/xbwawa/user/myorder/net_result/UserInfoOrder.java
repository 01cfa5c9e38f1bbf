/*
 * Order and receiver details from the info key of an order reply, as read by Gson; only the order
 * id getter guards against null.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class UserInfoOrder {
    @SerializedName("ord_id")
    private String ord_id;
    @SerializedName("state")
    private String state;
    /**
     * A primitive long, so a missing time key leaves 0 instead of null.
     */
    @SerializedName("time")//快递日期
    private long time;
    @SerializedName("tel")
    private String tel;
    @SerializedName("mark")
    private String mark;
    @SerializedName("addr")
    private String addr;
    @SerializedName("name")
    private String name;

    public String getord_id() {
        // Returns "" for a missing ord_id so callers can display or concatenate it without a null
        // check.
        return ord_id==null ?"":ord_id;
    }
    public String getstate() {
        return state;
    }
    public long gettime() {
        return time;
    }
    public String gettel() {
        return tel;
    }
    public String getaddr() {
        return addr;
    }
    public String getname() {
        return name;
    }

    public String getMark() {
        return mark;
    }

    /**
     * The argument order puts addr and name before mark, unlike the field order.
     */
    public UserInfoOrder(String ord_id, String state, long time, String tel, String addr, String name, String mark) {
        this.ord_id = ord_id;
        this.state = state;
        this.time = time;
        this.tel = tel;
        this.addr = addr;
        this.name = name;
        this.mark = mark;
    }
}
