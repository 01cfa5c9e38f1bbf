/*
 * Three read-only strings describing a won doll; none has a setter, so this class never changes
 * them once filled.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * Socket gain_wawa: title, message and image of the won doll.
 */
public class GainWawaBean {
    private String title;
    private String msg;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getImg() {
        return img;
    }
}
