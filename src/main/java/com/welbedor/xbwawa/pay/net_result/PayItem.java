/*
 * Gson model of the get_shop_data reply. Its JSON data array becomes the list of Item that
 * PayAdapter shows, with errcode and errmsg beside it. datas is null when the reply has no data
 * key.
 */
package com.welbedor.xbwawa.pay.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayItem {

    @SerializedName("data")
    private List<Item> datas;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public PayItem(List<Item> datas, int errcode, String errmsg) {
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
