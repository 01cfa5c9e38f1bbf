/*
 * Package-private wrapper for the get_good_data response: a list of Wawa under data, errcode held
 * as a String, and errmsg, all read by Gson via @SerializedName.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class GetWawaData {
    @SerializedName("data")
    private List<Wawa> wawa;
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public List<Wawa> getWawa(){
        return wawa;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetWawaData(List<Wawa> wawa, String errcode, String errmsg) {
        this.wawa = wawa;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
