/*
 * Card data that is read-only except for state, which a caller can change after acting on the
 * card.
 */
package com.welbedor.xbwawa.ui.my.bean;

/**
 * One virtual card of get_my_card/; the password is shown once state is 1.
 */
public class CardbagBean {
    private int mc_id;
    private String name;
    private String act_time;
    private String card_no;
    private String card_password;
    private int state;
    /**
     * time is a long while act_time is a string; the two are kept separately, and neither is
     * derived from the other here.
     */
    private long time;

    public int getMc_id() {
        return mc_id;
    }

    public String getName() {
        return name;
    }

    public String getAct_time() {
        return act_time;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_password() {
        return card_password;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }
}
