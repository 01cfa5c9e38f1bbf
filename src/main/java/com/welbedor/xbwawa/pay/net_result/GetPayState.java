/*
 * Gson model of the get_pay_state reply. It holds a data string plus errcode and errmsg. The JSON
 * keys are matched through @SerializedName on the fields, so the lower-case getter names play no
 * part in parsing.
 */
package com.welbedor.xbwawa.pay.net_result;

import com.google.gson.annotations.SerializedName;

public class GetPayState {

    @SerializedName("data")
    private String data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public String getdata() {
        return data;
    }

    public int geterrcode() {
        return errcode;
    }

    public String geterrmsg() {
        return errmsg;
    }

    public GetPayState(String data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
