/*
 * Read-only big doll entry; good_id is a string and change_coins is an int that reads 0 when
 * absent.
 */
package com.welbedor.xbwawa.ui.mydoll.bean;

/**
 * One big doll of get_gift_list/ and the diamonds it costs.
 */
public class BigdollsBean {
    private String good_id;
    private String name;
    private String img;
    private int change_coins;

    public String getGood_id() {
        return good_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getChange_coins() {
        return change_coins;
    }
}
