/*
 * Holds one int, time, which reads 0 when never set.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * Socket move_down: seconds left in the round.
 */
public class MoveDownBean {
    private int time;

    public int getTime() {
        return time;
    }
}
