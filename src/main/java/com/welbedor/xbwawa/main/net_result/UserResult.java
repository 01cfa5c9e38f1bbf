/*
 * Top-level reply of MainApi.login, wrapping a UserData with errcode and errmsg; errcode is held
 * as text but returned as an int.
 */
package com.welbedor.xbwawa.main.net_result;

import com.google.gson.annotations.SerializedName;

public class UserResult {

    @SerializedName("data")
    private UserData data;

    @SerializedName("errcode")
    private String errcode;

    @SerializedName("errmsg")
    private String errmsg;

    public UserResult(UserData data, String errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public UserData getData() {
        return data;
    }

    /**
     * Parses on every call: "0" gives 0, while null, "" or "ok" throw NumberFormatException.
     */
    public int getErrcode() {
        return Integer.parseInt(errcode);
    }

    public String getErrmsg() {
        return errmsg;
    }
}
