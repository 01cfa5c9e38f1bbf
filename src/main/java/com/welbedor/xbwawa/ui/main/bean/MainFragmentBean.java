/*
 * Read-only holder for the home page reply, with three lists: notices with image, link target and
 * title; machines; and category entries with id, image and name.
 */
package com.welbedor.xbwawa.ui.main.bean;

import java.util.List;

/**
 * Data of index/: banner notices, hot machines and the category navigation.
 */
public class MainFragmentBean {
    private List<NoticeBean> notice;
    private List<MacListBean> mac_list;
    private List<NavArrBean> navArr;

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<MacListBean> getMac_list() {
        return mac_list;
    }

    public List<NavArrBean> getNavArr() {
        return navArr;
    }

    public static class NoticeBean {
        private String img_url;
        private String targetUrl;
        private String title;

        public String getImg_url() {
            return img_url;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Declares no fields, so an entry carries no data here; only the number of entries in mac_list
     * can be read.
     */
    public static class MacListBean {
    }

    public static class NavArrBean {
        /**
         * The class id is a String, so it is passed on as text.
         */
        private String class_id;
        private String class_img;
        private String name;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_img() {
            return class_img;
        }

        public String getName() {
            return name;
        }
    }
}
