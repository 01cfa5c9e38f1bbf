/*
 * Groups one order's details: the goods list under the key goods and the receiver and order info
 * under the key info, nested inside MyOrderItem.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemData {
    @SerializedName("goods")
    private List<WawaItem> wawaItem;
    @SerializedName("info")
    private UserInfoOrder userInfoOrder;

    public List<WawaItem> getWawaItem() {
        return wawaItem;
    }

    public UserInfoOrder getUserInfoOrder() {
        return userInfoOrder;
    }

    public ItemData(List<WawaItem> wawaItem, UserInfoOrder userInfoOrder) {
        this.wawaItem = wawaItem;
        this.userInfoOrder = userInfoOrder;
    }
}
