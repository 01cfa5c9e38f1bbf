/*
 * Plain data holder for one entry in the list returned by get_score_bills. Gson fills each field
 * from the JSON key named in its SerializedName annotation, and the class offers only getters, so
 * its values are fixed once built.
 */
package com.welbedor.xbwawa.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

public class GetData {
    /**
     * Gson matches fields by the annotation string, so renaming a Java field keeps the mapping but
     * changing the string breaks it.
     */
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("num")
    private String num;
    @SerializedName("note")
    private String note;
    @SerializedName("time")
    private long time;
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("img")
    private String img;
    @SerializedName("name")
    private String name;


    /**
     * The parameters put img before name, the reverse of PayData's constructor, so the two cannot
     * be built with the same argument order.
     */
    public GetData(String user_id, String num, String note, long time, String good_id, String img, String name) {
        this.user_id = user_id;
        this.num = num;
        this.note = note;
        this.time = time;
        this.good_id = good_id;
        this.img = img;
        this.name = name;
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

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
