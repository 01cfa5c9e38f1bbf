/*
 * Holds a shop reply: an error code and two lists of the same item type, one for regular items and
 * one for stamp items. Each item is fully mutable. It carries ids, display text, price and gain as
 * strings, and a product id. It also has two client-side ints, check and isStamp, that a list can
 * set to mark selection and origin.
 */
package com.welbedor.xbwawa.ui.main.bean;

import java.util.List;

/**
 * Reply of get_shop_data / get_shop_data_extra: the recharge items, plus stamp items of the same
 * shape in extra_stamp. check and isStamp are set on the client only.
 */
public class RechargeBean {
    /**
     * Defaults to 0 when unset; check it before using the lists.
     */
    private int errcode;
    private List<DataBean> data;
    /**
     * Uses the same DataBean as data, so one adapter can show both lists; if the two are merged,
     * set isStamp on these entries, since the type alone cannot tell them apart.
     */
    private List<DataBean> extra_stamp;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<DataBean> getExtra_stamp() {
        return extra_stamp;
    }

    public static class DataBean {
        /**
         * item_id is text but shop_id is an int, so they cannot be compared directly.
         */
        private String item_id;
        private int shop_id;
        private String icon;
        private String name;
        /**
         * The price and gain types are plain strings; nothing in this class checks their values.
         */
        private String price_type;
        /**
         * The price and gain are strings, so parse them before any arithmetic; a missing value
         * stays null.
         */
        private String price;
        private String gain_type;
        private String gain;
        private String cnt;
        private String desc;
        /**
         * The product id is passed through untouched and is null when absent.
         */
        private String in_app_product_id;
        /**
         * check and isStamp default to 0 and change only through their setters.
         */
        private int check;
        private int isStamp;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice_type() {
            return price_type;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGain_type() {
            return gain_type;
        }

        public void setGain_type(String gain_type) {
            this.gain_type = gain_type;
        }

        public String getGain() {
            return gain;
        }

        public void setGain(String gain) {
            this.gain = gain;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIn_app_product_id() {
            return in_app_product_id;
        }

        public void setIn_app_product_id(String in_app_product_id) {
            this.in_app_product_id = in_app_product_id;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public int getIsStamp() {
            return isStamp;
        }

        public void setIsStamp(int isStamp) {
            this.isStamp = isStamp;
        }
    }
}
