/*
 * Gson-filled record with getters only. time is a string, so a caller must parse it to a long
 * before formatting a date.
 */
package com.welbedor.xbwawa.games.net_result;

/**
 * One game of get_play_records/; time is epoch milliseconds as a string, state 0 means missed.
 */
public class GameRecordBean {
    private String play_records_id;
    private String img;
    private String name;
    private int state;
    private String time;

    public String getPlay_records_id() {
        return play_records_id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }
}
