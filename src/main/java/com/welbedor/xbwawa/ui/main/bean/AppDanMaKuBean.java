/*
 * Holds one barrage entry as two strings set through setters; nothing in this class reads them
 * back.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * One app barrage: its text and the sender's head image.
 */
public class AppDanMaKuBean {
    private String content;
    private String image;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
