/*
 * Read-only holder for one good's details: name, message, image, two int flags, a score kept as
 * text, and a list of detail images with their sizes.
 */
package com.welbedor.xbwawa.ui.main.bean;

import java.util.List;

/**
 * Data of get_good_data/: one good with its detail images.
 */
public class BabyDetailsBean {
    private String name;
    private String msg;
    private String img;
    private int fictitious;
    private int saleState;
    /**
     * The score is a String, not a number, so a caller must parse it before doing arithmetic.
     */
    private String score;
    private List<DetailBean> detail;

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public String getImg() {
        return img;
    }

    public int getFictitious() {
        return fictitious;
    }

    public int getSaleState() {
        return saleState;
    }

    public String getScore() {
        return score;
    }

    /**
     * The held list itself is returned, so changes a caller makes show in this bean; it stays null
     * if never filled.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * A detail image with its pixel size; unlike the outer class it has setters, so entries can be
     * built or changed on the client.
     */
    public static class DetailBean {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
