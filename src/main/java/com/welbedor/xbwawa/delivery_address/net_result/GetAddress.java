/*
 * Reply of get_address. It uses the same errcode and errmsg keys as BaseResult, but Gson parses
 * data as a list of Address. The presenter takes the list only when errcode is 0, and the list
 * stays null if data is absent.
 */
package com.welbedor.xbwawa.delivery_address.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddress {
    @SerializedName("data")
    private List<Address> addresses ;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetAddress(List<Address> addresses, int errcode, String errmsg) {
        this.addresses = addresses;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
