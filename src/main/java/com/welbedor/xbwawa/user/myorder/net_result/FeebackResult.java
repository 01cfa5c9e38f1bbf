/*
 * Holds only the errcode and errmsg pair of a server reply, as read by Gson; it carries no data
 * payload.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class FeebackResult {
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public int geterrcode() {
        return errcode;
    }
    public String geterrmsg() {
        return errmsg;
    }

    public FeebackResult(int errcode, String errmsg) {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
