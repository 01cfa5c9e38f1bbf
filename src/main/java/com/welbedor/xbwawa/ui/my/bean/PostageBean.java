/*
 * Holds one int, post_coins, which reads 0 when unset.
 */
package com.welbedor.xbwawa.ui.my.bean;

/**
 * Data of get_post_coins/: the postage in coins for shipping num dolls.
 */
public class PostageBean {
    private int post_coins;

    public int getPost_coins() {
        return post_coins;
    }
}
