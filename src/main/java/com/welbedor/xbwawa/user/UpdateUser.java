/*
 * Gson-mapped reply of the get_user_info request, holding a data object plus errcode and errmsg.
 * The no-argument constructor gives Gson a way to build it, and the getters expose the three
 * fields read-only.
 */
package com.welbedor.xbwawa.user;

import com.google.gson.annotations.SerializedName;
import com.welbedor.xbwawa.user.myorder.net_result.Data;

public class UpdateUser {
    @SerializedName("data")
    private com.welbedor.xbwawa.user.myorder.net_result.Data data;
    @SerializedName("errcode")
    private int errcode;

    @SerializedName("errmsg")
    private String errmsg;

    public UpdateUser(com.welbedor.xbwawa.user.myorder.net_result.Data data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public UpdateUser() {
    }

    public Data getdata() {
        return data;
    }

    public int geterrcode() {
        return errcode;
    }

    public String geterrmsg() {
        return errmsg;
    }
}
