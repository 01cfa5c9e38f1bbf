/*
 * Read-only room update: a score as text plus two int flags, animate and numberSize, that read 0
 * when absent.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * Socket gslr_update_room_info: the room score and its animation flags.
 */
public class MonsterHunterBean {
    private String score;
    private int animate;
    private int numberSize;

    public String getScore() {
        return score;
    }

    public int getAnimate() {
        return animate;
    }

    public int getNumberSize() {
        return numberSize;
    }
}
