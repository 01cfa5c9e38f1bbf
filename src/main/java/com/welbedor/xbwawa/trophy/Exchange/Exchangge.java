/*
 * Pairs one Trophy with the quantity chosen for exchange, starting at 1. The presenter multiplies
 * that quantity by the trophy's unit price and sends it with the good id.
 */
package com.welbedor.xbwawa.trophy.Exchange;

import com.welbedor.xbwawa.trophy.net_result.Trophy;

public class Exchangge {
    private Trophy trophy;
    //初始化兑换多少个
    private int initQuantity=1;



    public Exchangge(Trophy t)
    {
        this.trophy=t;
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
