/*
 * Top-level reply of MainApi.mainCall. It holds errcode, errmsg and a MainDate read through
 * getDate; the field is named date while its JSON key is "data".
 */
package com.welbedor.xbwawa.main.net_result;

import com.google.gson.annotations.SerializedName;

public class MainResult {
    @SerializedName("errcode")
    private int errcode;

    @SerializedName("data")
    private MainDate date;

    @SerializedName("errmsg")
    private String errmsg;

    public MainResult(int errcode, MainDate date, String errmsg) {
        this.errcode = errcode;
        this.date = date;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public MainDate getDate() {
        return date;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
