/*
 * One tracking entry parsed from JSON: a time string, a second time field under the key ftime, and
 * the entry's text under the key context. The adapter reads only time and context.
 */
package com.welbedor.xbwawa.user.Logistics.net_result;

import com.google.gson.annotations.SerializedName;

public class LogisticsData {
    @SerializedName("time")
    private String time;

    @SerializedName("ftime")
    private String fTime;

    @SerializedName("context")
    private String context;

    public LogisticsData(String time,String fTime,String context){
        this.time=time;
        this.fTime=fTime;
        this.context=context;
    }

    public String getTime() {
        return time;
    }

    public String getfTime() {
        return fTime;
    }

    public String getContext() {
        return context;
    }
}
