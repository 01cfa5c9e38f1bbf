/*
 * One entry of an order list as read by Gson, with every value, including ids, counts and time,
 * kept as a String.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    @SerializedName("ord_id")//订单id
    private String ord_id;
    @SerializedName("user_id")//用户id
    private String user_id;
    @SerializedName("addr_id")//地址id
    private String addr_id;
    /**
     * A String here, while UserInfoOrder maps the same time key to a long, so the two classes
     * cannot share code that parses this value.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("state")//状态
    private String state;
    @SerializedName("name")//名字
    private String name;
    @SerializedName("cnt")//数目
    private String cnt;

    public String getord_id() {
        return ord_id;
    }
    public String getuser_id() {
        return user_id;
    }
    public String getaddr_id() {
        return addr_id;
    }
    public String gettime() {
        return time;
    }
    public String getstate() {
        return state;
    }
    public String getname() {
        return name;
    }
    public String getcnt() {
        return cnt;
    }

    /**
     * The parameter order matches the field order; Gson does not call this constructor to fill the
     * fields.
     */
    public OrderItem(String ord_id, String user_id, String addr_id, String time, String state, String name, String cnt) {
        this.ord_id = ord_id;
        this.user_id = user_id;
        this.addr_id = addr_id;
        this.time = time;
        this.state = state;
        this.name = name;
        this.cnt = cnt;
    }
}
