/*
 * Gson-filled bill row with getters only; the values come from the get_score_bills reply and are
 * never changed here. cost is a string, so the amount is shown exactly as the server sent it.
 */
package com.welbedor.xbwawa.bill.recharge.net_result;

/**
 * One recharge bill: pay_type 0 WeChat / 1 Alipay, time in epoch ms, cost in yuan, state 1 pending,
 * 2 failed, 3 paid.
 */
public class Data {
    private int pay_type;
    private long time;
    private String cost;
    private String name;
    private int state;

    public int getPay_type() {
        return pay_type;
    }

    public long getTime() {
        return time;
    }

    public String getCost() {
        return cost;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
