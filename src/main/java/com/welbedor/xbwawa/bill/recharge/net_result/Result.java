/*
 * Gson maps the reply's data array into datas; the list stays null when the reply has no data key.
 */
package com.welbedor.xbwawa.bill.recharge.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the recharge bill list: an error code and the bills.
 */
public class Result {
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("data")
    private List<Data> datas;

    public int getErrcode() {
        return errcode;
    }

    public List<Data> getDatas() {
        return datas;
    }
}
