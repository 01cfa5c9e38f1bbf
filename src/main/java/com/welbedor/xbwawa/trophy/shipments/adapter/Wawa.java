/*
 * Gson model for one exchange item: a good id serialized as goodid and a count serialized as num.
 * Both are set once in the constructor and only read after that.
 */
package com.welbedor.xbwawa.trophy.shipments.adapter;

import com.google.gson.annotations.SerializedName;

/**
 * 换货商品
 */

public class Wawa {
    @SerializedName("goodid")
    private String goodid;
    @SerializedName("num")
    private int num;

    public Wawa(String id,int num) {
        this.goodid=id;
        this.num=num;
    }

    public String getGoodid() {
        return goodid;
    }

    public int getNum() {
        return num;
    }
}
