/*
 * Read-only lucky-room data: an int mode, an explanation text and a list of prizes, each with an
 * image and a name.
 */
package com.welbedor.xbwawa.ui.main.bean;

import java.util.List;

/**
 * Socket enter_lucky_wawa: the prizes of a lucky room, their kind and the play explanation.
 */
public class WinPrizeBean {
    /**
     * The mode reads 0 when absent; the prize list stays null, so check it before iterating.
     */
    private int mode;
    private String playExplain;
    private List<DataBean> data;

    public int getMode() {
        return mode;
    }

    public String getPlayExplain() {
        return playExplain;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
