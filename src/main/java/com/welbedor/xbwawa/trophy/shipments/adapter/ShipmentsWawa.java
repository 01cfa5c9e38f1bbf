/*
 * Gson holder that carries a list of exchange items under the JSON key good_arr and keeps the
 * given list as it is. Its elements are the Wawa type from trophy.Exchange, not the Wawa in this
 * package.
 */
package com.welbedor.xbwawa.trophy.shipments.adapter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 换货商品的List
 */

public class ShipmentsWawa {
    @SerializedName("good_arr")
    private List<com.welbedor.xbwawa.trophy.Exchange.Wawa> list;

    public ShipmentsWawa(List<com.welbedor.xbwawa.trophy.Exchange.Wawa> trophies) {
        list = trophies;
    }

    public List<com.welbedor.xbwawa.trophy.Exchange.Wawa> getList() {
        return list;
    }
}
