/*
 * One good_arr entry, the good id and count to exchange, which Gson writes as "goodid" and "num".
 */
package com.welbedor.xbwawa.trophy.Exchange;

import com.google.gson.annotations.SerializedName;

public class Wawa
{
    @SerializedName("goodid")
    private String goodid;
    @SerializedName("num")
    private int num;
    public Wawa(String goodid,int num)
    {
        this.goodid=goodid;
        this.num=num;
    }

    public String getGoodid() {
        return goodid;
    }

    public int getNum() {
        return num;
    }
}
