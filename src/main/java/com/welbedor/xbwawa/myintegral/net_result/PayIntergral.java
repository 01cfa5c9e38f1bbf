/*
 * Response wrapper for get_score_pay_bills, holding the PayData list and the status fields.
 */
package com.welbedor.xbwawa.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayIntergral {
    @SerializedName("data")
    private List<PayData> datas;
    /**
     * errcode is an int here, unlike the String in GetIntergral, and PayPresenter treats 0 as
     * success.
     */
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public PayIntergral(List<PayData> datas, int errcode, String errmsg) {
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<PayData> getDatas() {
        return datas;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
