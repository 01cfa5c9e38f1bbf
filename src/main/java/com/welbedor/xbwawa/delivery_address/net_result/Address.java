/*
 * Gson-mapped delivery address, with each field filled from the JSON key of the same name. state
 * is the only field with a setter. A value of 1 marks the default entry, as read by the row
 * holder, and the presenter rewrites it on every entry after a new default is set.
 */
package com.welbedor.xbwawa.delivery_address.net_result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
    @SerializedName ("addr_id")
    private String addr_id;
    @SerializedName ("user_id")
    private String user_id;
    @SerializedName ("addr")
    private String addr;
    @SerializedName ("tel")
    private String tel;
    @SerializedName ("name")
    private String name;
    @SerializedName ("state")
    private int state;

    public String getAddr_id() {
        return addr_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAddr() {
        return addr;
    }

    public String getTel() {
        return tel;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public Address(String addr_id, String user_id, String addr, String tel, String name, int state) {
        this.addr_id = addr_id;
        this.user_id = user_id;
        this.addr = addr;
        this.tel = tel;
        this.name = name;
        this.state = state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
