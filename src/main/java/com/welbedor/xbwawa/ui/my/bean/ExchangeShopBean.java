/*
 * Read-only reply holding gift entries, each with id, image, name and collection counts, plus
 * notice entries that carry only an image URL.
 */
package com.welbedor.xbwawa.ui.my.bean;

import java.util.List;

/**
 * Data of get_gifts/: the gifts to collect and the banner notices.
 */
public class ExchangeShopBean {
    private List<ListBean> list;
    private List<NoticeListBean> noticeList;

    public List<ListBean> getList() {
        return list;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public static class ListBean {
        private String gift_id;
        private String img;
        private String name;
        /**
         * hasCount and need are ints, so integer division gives 0 until the gift is complete (for
         * example, 3 / 5 = 0); cast to float for a ratio.
         */
        private int hasCount;
        private int need;

        public String getGift_id() {
            return gift_id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getHasCount() {
            return hasCount;
        }

        public int getNeed() {
            return need;
        }
    }

    /**
     * Holds just an image URL, with no link target, unlike the home notices.
     */
    public static class NoticeListBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
