/*
 * Read-only red packet data: a mark string, total and remaining counts and times as ints, and a
 * share link.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * One red packet of get_my_red_packet/: totals, what is left, and the link to share it.
 */
public class RedpackageBean {
    private String mark;
    private int total_num;
    private int total_time;
    /**
     * The remaining values are kept apart from the totals, so the number used is total_num -
     * remain_num; for example, 10 - 3 = 7.
     */
    private int remain_num;
    private int remain_time;
    private String share_url;

    public String getMark() {
        return mark;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getTotal_time() {
        return total_time;
    }

    public int getRemain_num() {
        return remain_num;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public String getShare_url() {
        return share_url;
    }
}
