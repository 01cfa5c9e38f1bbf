/*
 * Mutable holder for a room's reset state: a count, a user id, the room identifier string
 * mac_addr, a coin-button timing value and a room state code. Every accessor only reads or writes
 * its own field, with no range checks.
 */
package com.welbedor.xbwawa.ui.main.bean;

public class ResetGameStateBean {
    /**
     * Like the other int fields, this stays 0 until its setter runs; mac_addr stays null.
     */
    private int inRoomCounts;

    private int userid;

    //房间名
    private String mac_addr;

    //投币时间毫秒差
    private int put_coins_btn;

    private int room_state;

    public int getInRoomCounts() {
        return inRoomCounts;
    }

    public void setInRoomCounts(int inRoomCounts) {
        this.inRoomCounts = inRoomCounts;
    }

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

    public int getPut_coins_btn() {
        return put_coins_btn;
    }

    public void setPut_coins_btn(int put_coins_btn) {
        this.put_coins_btn = put_coins_btn;
    }

    public int getRoom_state() {
        return room_state;
    }

    public void setRoom_state(int room_state) {
        this.room_state = room_state;
    }
}
