/*
 * Maps a JSON reply that holds an account plus errcode and errmsg; MainApi's call, call2 and call3
 * all return it, and it has no token fields.
 */
package com.welbedor.xbwawa.main.net_result;

import com.google.gson.annotations.SerializedName;

public class Create {

    @SerializedName("account")
    private String account;

    @SerializedName("errcode")
    private int errcode;

    @SerializedName("errmsg")
    private String errmsg;

    public Create(String account, int errcode, String errmsg) {
        this.account = account;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public String getAccount() {
        return account;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
