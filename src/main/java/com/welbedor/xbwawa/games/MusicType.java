package com.welbedor.xbwawa.games;

/**
 * Holds two int values, type and classify, fixed at construction and exposed read-only.
 */
public class MusicType {
    private int type;
    private int classify;
    public MusicType(int type,int classify){
        this.type=type;
        this.classify=classify;
    }

    public int getType() {
        return type;
    }

    public int getClassify() {
        return classify;
    }
}
