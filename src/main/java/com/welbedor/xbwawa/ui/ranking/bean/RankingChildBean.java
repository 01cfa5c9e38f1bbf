/*
 * Holds one ranked user's id, name, avatar, count and title as strings. Only ranking has a setter,
 * since it is the one value not in the reply and must be assigned by the code that lists the rows;
 * it stays 0 until then.
 */
package com.welbedor.xbwawa.ui.ranking.bean;

/**
 * One row of get_ranking / get_mac_ranking/; ranking is the list position, set on the client.
 */
public class RankingChildBean {
    private String user_id;
    private String name;
    private String headimg;
    private String cnt;
    private String title;
    private int ranking;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getCnt() {
        return cnt;
    }

    public String getTitle() {
        return title;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
