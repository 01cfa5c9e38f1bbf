/*
 * Plain holder pairing a user id and a mac_addr string with an int score and an int end; each
 * getter and setter reads or writes one field directly, with ints defaulting to 0 and the string
 * to null.
 */
package com.welbedor.xbwawa.ui.main.bean;

public class TopPrize {

    private int userid;

    private String mac_addr;

    private int score;

    private int end;


    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
