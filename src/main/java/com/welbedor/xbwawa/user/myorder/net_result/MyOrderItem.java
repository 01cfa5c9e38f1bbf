/*
 * Reply of get_order_by_id as read by Gson: errcode and errmsg beside an ItemData under data,
 * which holds the goods and order info.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class MyOrderItem {
    @SerializedName("data")
    private ItemData itemData;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public int geterrcode() {
        return errcode;
    }
    public String geterrmsg() {
        return errmsg;
    }

    public MyOrderItem(ItemData itemData, int errcode, String errmsg) {
        this.itemData = itemData;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    /**
     * Null when the reply has no data key.
     */
    public ItemData getItemData() {
        return itemData;
    }
}
