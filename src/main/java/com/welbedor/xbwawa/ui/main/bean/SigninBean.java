/*
 * Mutable record of one check-in reward: an id, the day count, the number of coins granted and a
 * reward type code. Each accessor only reads or writes its field, so type values other than 0 or 1
 * are stored unchanged.
 */
package com.welbedor.xbwawa.ui.main.bean;

public class SigninBean {
    private int qd_id;
    //签到天数
    private int day;
    //奖励币数
    private  int gift_coins;
    //奖励类型 0=元宝 1=钻石
    private int type;

    public int getQd_id() {
        return qd_id;
    }

    public void setQd_id(int qd_id) {
        this.qd_id = qd_id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getGift_coins() {
        return gift_coins;
    }

    public void setGift_coins(int gift_coins) {
        this.gift_coins = gift_coins;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
