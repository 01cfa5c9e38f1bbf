/*
 * Response wrapper for get_score_bills: Gson fills the entry list under "data" and the status
 * fields "errcode" and "errmsg".
 */
package com.welbedor.xbwawa.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIntergral {
    @SerializedName("data")
    private List<GetData> datas;
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetIntergral(List<GetData> datas, String errcode, String errmsg) {
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<GetData> getDatas() {
        return datas;
    }

    /**
     * errcode is stored as a String and parsed on every call, so "0" gives 0, while null or
     * non-numeric text throws NumberFormatException.
     */
    public int getErrcode() {
        return Integer.parseInt(errcode);
    }

    public String getErrmsg() {
        return errmsg;
    }
}
