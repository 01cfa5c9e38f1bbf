/*
 * Wraps the get_mac_by_macid response in its macid form: a list of MacBymacid under data, an int
 * errcode and errmsg. The list is null, not empty, when data is absent.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetmacBymacid {
    @SerializedName("data")
    private List<MacBymacid> data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetmacBymacid(List<MacBymacid> data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<MacBymacid> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
