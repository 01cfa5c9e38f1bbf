/*
 * Read-only holder for a list of notices, each an image URL with its width and height, a link
 * target and an int target state.
 */
package com.welbedor.xbwawa.ui.main.bean;

import java.util.List;

/**
 * Reply of get_show_notice: notice images with their link targets.
 */
public class NotsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img_url;
        /**
         * Width and height are ints that read 0 when absent, so check them before dividing by
         * them.
         */
        private int width;
        private int height;
        private String targetUrl;
        private int targetState;

        public String getImg_url() {
            return img_url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public int getTargetState() {
            return targetState;
        }
    }
}
