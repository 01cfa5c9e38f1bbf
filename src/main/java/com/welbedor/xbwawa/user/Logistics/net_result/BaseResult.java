/*
 * Response body for the tracking request, mapped by Gson from the JSON keys named in the
 * annotations. The presenter treats errcode 0 as success. post_no and post_type feed the screen,
 * and data holds the tracking entries.
 */
package com.welbedor.xbwawa.user.Logistics.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResult {
    @SerializedName("errcode")
    private int errcode;

    @SerializedName("data")
    private List<LogisticsData> data;

    @SerializedName("errmsg")
    private String errmsg;

    @SerializedName("com")
    private String com;

    @SerializedName("num")
    private String num;

    @SerializedName("state")
    private String state;

    @SerializedName("post_no")
    private String post_no;

    @SerializedName("post_type")
    private String post_type;

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getPost_no() {
        return post_no;
    }

    public void setPost_no(String post_no) {
        this.post_no = post_no;
    }

    /**
     * Sets only errcode, data and errmsg; the remaining fields stay null on an object built this
     * way.
     */
    public BaseResult(int errcode, List<LogisticsData> data, String errmsg){
        this.errcode=errcode;
        this.data=data;
        this.errmsg=errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public List<LogisticsData> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getCom() {
        return com;
    }

    public String getNum() {
        return num;
    }

    public String getState() {
        return state;
    }
}
