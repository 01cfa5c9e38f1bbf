/*
 * Read-only holder for a socket message that pairs a hint text with a full room description:
 * machine address and ids, good, name, image, two stream URLs, state, price and several int flags.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * Socket game_room: a hint text and the room it offers to enter.
 */
public class GameRoomBean {
    /**
     * This is the hint shown to the user; every field after it describes the room it points to.
     */
    private String tips_msg;
    private String mac_addr;
    /**
     * mac_id is an int while mac_no and good_id are strings, so they cannot be compared with one
     * another directly.
     */
    private int mac_id;
    private String good_id;
    private String mac_no;
    private String name;
    private String img;
    private String rd_url1;
    private String rd_url2;
    private int state;
    private String msg;
    /**
     * The price is an int here, unlike the string prices of recharge items.
     */
    private int price;
    private int classify;
    /**
     * ball and lucky are strings, while demo and turntable are ints that read 0 when absent.
     */
    private String ball;
    private String lucky;
    private int demo;
    private int turntable;

    public String getTips_msg() {
        return tips_msg;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public int getMac_id() {
        return mac_id;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getMac_no() {
        return mac_no;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public int getPrice() {
        return price;
    }

    public int getClassify() {
        return classify;
    }

    public String getBall() {
        return ball;
    }

    public String getLucky() {
        return lucky;
    }

    public int getDemo() {
        return demo;
    }

    public int getTurntable() {
        return turntable;
    }
}
