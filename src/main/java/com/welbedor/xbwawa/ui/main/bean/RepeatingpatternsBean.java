/*
 * Holds an int mode and a String neng, each read and written by a plain accessor pair with no
 * checks.
 */
package com.welbedor.xbwawa.ui.main.bean;

public class RepeatingpatternsBean {
    private int mode;
    private String neng;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getNeng() {
        return neng;
    }

    public void setNeng(String neng) {
        this.neng = neng;
    }
}
