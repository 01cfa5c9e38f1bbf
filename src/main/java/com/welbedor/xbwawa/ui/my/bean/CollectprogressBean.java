/*
 * Read-only progress of one part; both counts are ints, so progress is hasCount / need, for
 * example 3 of 5, and a need of 0 must be guarded before dividing.
 */
package com.welbedor.xbwawa.ui.my.bean;

/**
 * One part of a gift in get_gift_info/: how many are collected and how many are needed.
 */
public class CollectprogressBean {
    private String img;
    private String name;
    private int hasCount;
    private int need;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getHasCount() {
        return hasCount;
    }

    public int getNeed() {
        return need;
    }
}
