/*
 * Pairs an int action id with an int image reference; both are plain mutable ints that default to
 * 0.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * One floating button on the home screen: its action id and image resource.
 */
public class FloatBean {
    private int id;
    private int image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
