/*
 * Reply of get_post_info as read by Gson: the tracking steps under data, plus errcode and errmsg.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyExpressResult {
    @SerializedName("data")
    private List<ExpressData> expressDatas;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    /**
     * Null when the reply has no data key; ExpressAdapter treats a null list as empty.
     */
    public List<ExpressData> getExpressDatas() {
        return expressDatas;
    }

    public MyExpressResult(List<ExpressData> expressDatas, int errcode, String errmsg) {
        this.expressDatas = expressDatas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
