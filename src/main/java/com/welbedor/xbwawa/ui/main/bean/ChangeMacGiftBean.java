/*
 * Two read-only int counts; both default to 0 when unset, so an absent reply reads as zero of
 * zero.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * Data of change_mac_gift/: how many have been collected and how many the gift needs.
 */
public class ChangeMacGiftBean {
    private int success;
    private int giftNum;

    public int getSuccess() {
        return success;
    }

    public int getGiftNum() {
        return giftNum;
    }
}
