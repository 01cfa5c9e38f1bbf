/*
 * Common reply of the address write endpoints, filled by Gson from the data, errcode and errmsg
 * keys. Callers treat errcode 0 as success, and data is read as a single string.
 */
package com.welbedor.xbwawa.delivery_address.net_result;

import com.google.gson.annotations.SerializedName;

/*
网络请求返回值的基础类
 */
public class BaseResult {
    @SerializedName("data")
    private String data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public String getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public BaseResult(String data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
