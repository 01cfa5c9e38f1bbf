/*
 * Gson-filled row with getters only. time stays the server's string and cnt an int, so neither is
 * parsed here.
 */
package com.welbedor.xbwawa.games.net_result;

/**
 * One catch of another player (get_other_play_records/); cnt is the player's total.
 */
public class GamePeopleinfoBean {
    private String img;
    private String name;
    private String time;
    private int cnt;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getCnt() {
        return cnt;
    }
}
