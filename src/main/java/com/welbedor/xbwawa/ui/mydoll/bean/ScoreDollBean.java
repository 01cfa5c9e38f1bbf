/*
 * Plain holder of one shop good's id, name, picture and price; every field is a String, score
 * included, so callers that compare or add prices must parse it first.
 */
package com.welbedor.xbwawa.ui.mydoll.bean;

/**
 * One good of the score shop (get_score_store, get_score_classroom/) and its price in score.
 */
public class ScoreDollBean {
    private String good_id;
    private String name;
    private String img;
    private String score;

    public String getGood_id() {
        return good_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getScore() {
        return score;
    }
}
