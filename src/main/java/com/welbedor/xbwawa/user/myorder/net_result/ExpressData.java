/*
 * Carries one step of a parcel's tracking history, as Gson reads it from the data list of
 * MyExpressResult.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class ExpressData {
    @SerializedName("time")//时间
    private String time;
    /**
     * Only stored and returned here; ExpressViewHolder shows time, not ftime.
     */
    @SerializedName("ftime")
    private String ftime;
    @SerializedName("context")//中文地址
    private String context;

    public String gettime() {
        return time;
    }
    public String getftime() {
        return ftime;
    }
    public String getcontext() {
        return context;
    }

    public ExpressData(String time, String ftime, String context) {
        this.time = time;
        this.ftime = ftime;
        this.context = context;
    }
}
