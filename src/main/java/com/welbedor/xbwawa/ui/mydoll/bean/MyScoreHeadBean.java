/*
 * Read-only reply holding banner entries, each an image URL and a good id, and navigation entries,
 * each a name, a score class id and an image.
 */
package com.welbedor.xbwawa.ui.mydoll.bean;

import java.util.List;

/**
 * Data of get_score_index/: the score shop banner and its category navigation.
 */
public class MyScoreHeadBean {
    private List<BannerListBean> bannerList;
    private List<NavListBean> navList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<NavListBean> getNavList() {
        return navList;
    }

    public static class BannerListBean {
        private String img_url;
        /**
         * Banners point to a good by id rather than to a URL, unlike the home notices.
         */
        private String good_id;

        public String getImg_url() {
            return img_url;
        }

        public String getGood_id() {
            return good_id;
        }
    }

    public static class NavListBean {
        private String name;
        /**
         * The score class id is a string, so pass it on as text.
         */
        private String score_class_id;
        private String class_img;

        public String getName() {
            return name;
        }

        public String getScore_class_id() {
            return score_class_id;
        }

        public String getClass_img() {
            return class_img;
        }
    }
}
