/*
 * Holds the JSON reply to the invite-binding request: an errcode, an errmsg and a nested SRData
 * with coin values, read back through lowercase-named getters.
 */
package com.welbedor.xbwawa.invite.scanneiInviter;

import com.google.gson.annotations.SerializedName;

public class SIResult {

    @SerializedName("data")
    private SRData data;

    @SerializedName("errcode")
    private int errcode;

    @SerializedName("errmsg")
    private String errmsg;

    public SRData getdata() {
        return data;
    }

    /**
     * ScannerInviterActivity treats only 0 here, together with an HTTP success and a non-null
     * body, as a successful bind.
     */
    public int geterrcode() {
        return errcode;
    }

    public String geterrmsg() {
        return errmsg;
    }

    public SIResult(SRData data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
