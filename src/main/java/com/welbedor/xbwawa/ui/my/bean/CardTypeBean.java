/*
 * A mutable pair of an int good id and a name; the setters let the client build entries itself,
 * not only read them from a reply.
 */
package com.welbedor.xbwawa.ui.my.bean;

/**
 * One card type of get_card_select/ (also used for the local usage filter).
 */
public class CardTypeBean {
    private int good_id;
    private String name;

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
