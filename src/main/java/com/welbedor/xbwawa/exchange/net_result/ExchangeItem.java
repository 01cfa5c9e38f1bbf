/*
 * Gson model for the item-list reply, mapping the data, errcode and errmsg JSON keys; the
 * presenter uses the list only when errcode is 0.
 */
package com.welbedor.xbwawa.exchange.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeItem {
    @SerializedName("data")
    private List<Item> datas;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public ExchangeItem(List<Item> datas, int errcode, String errmsg) {
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<Item> getDatas() {
        return datas;
    }

}
