/*
 * Plain data holder for one entry in the list returned by get_score_pay_bills. PayViewHolder reads
 * it through the getters, and Gson fills each field from the JSON key named in its annotation.
 */
package com.welbedor.xbwawa.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

public class PayData {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("num")
    private String num;
    @SerializedName("note")
    private String note;
    /**
     * PayViewHolder passes this value to new Date(long), which reads it as milliseconds since the
     * epoch.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;

    /**
     * The parameters put name before img, the reverse of GetData's constructor.
     */
    public PayData(String user_id, String num, String note, long time, String good_id, String name, String img) {
        this.user_id = user_id;
        this.num = num;
        this.note = note;
        this.time = time;
        this.good_id = good_id;
        this.name = name;
        this.img = img;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNum() {
        return num;
    }

    public String getNote() {
        return note;
    }

    public long getTime() {
        return time;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
