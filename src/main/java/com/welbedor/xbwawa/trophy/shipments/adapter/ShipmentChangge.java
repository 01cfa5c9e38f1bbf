/*
 * Wraps one Trophy chosen for exchange, with a quantity that starts at 1 and a checked flag that
 * starts false. ShipmentsViewHolder reads the trophy and the starting quantity when it binds a
 * row.
 */
package com.welbedor.xbwawa.trophy.shipments.adapter;

import com.welbedor.xbwawa.trophy.net_result.Trophy;

/**
 * 商品换货的bean
 */

public class ShipmentChangge {
    private Trophy trophy;
    private int initQuantity = 1;//初始默认为1
    private boolean isCheck;

    public ShipmentChangge(Trophy trophy) {
        this.trophy = trophy;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setInitQuantity(int initQuantity) {
        this.initQuantity = initQuantity;
    }

    public Trophy getTrophy() {

        return trophy;
    }

    public int getInitQuantity() {
        return initQuantity;
    }
}
