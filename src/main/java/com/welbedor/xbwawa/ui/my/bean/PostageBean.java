package com.welbedor.xbwawa.ui.my.bean;

/**
 * Data of get_post_coins/; no caller reads a field of it.
 */
public class PostageBean {
}
