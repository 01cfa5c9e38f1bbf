/*
 * Maps the JSON reply of MainApi.call6: besides account, errcode and errmsg it carries a jwt and a
 * refresh_token, and each is read through a plain getter.
 */
package com.welbedor.xbwawa.main.net_result;

import com.google.gson.annotations.SerializedName;

public class Creater {
    @SerializedName("account")
    private String account;

    @SerializedName("errcode")
    private int errcode;

    @SerializedName("errmsg")
    private String errmsg;

    @SerializedName("jwt")
    private String jwt;

    public String getJwt() {
        return jwt;
    }

    /**
     * Declared after getJwt but still an ordinary instance field, which Gson maps from the
     * "refresh_token" key wherever it sits in the class.
     */
    @SerializedName("refresh_token")
    private String refresh_token;

    public Creater(String account, int errcode, String errmsg, String jwt, String refresh_token) {
        this.account = account;
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.jwt = jwt;
        this.refresh_token = refresh_token;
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

    public String getRefresh_token() {
        return refresh_token;
    }
}
