/*
 * Two read-only strings; ad_times is text, so a caller must parse it to count.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * Socket app_frame: the message to show and the ad count.
 */
public class MyAppBean {
    private String msg;
    private String ad_times;

    public String getMsg() {
        return msg;
    }

    public String getAd_times() {
        return ad_times;
    }
}
