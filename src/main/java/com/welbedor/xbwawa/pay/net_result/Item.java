/*
 * One shop entry parsed by Gson from the data array of the get_shop_data reply (see PayItem).
 * Every server field is kept as a string, price included, so any arithmetic on it needs parsing
 * first. Besides the server fields it holds an isCheck flag set through setCheck, which
 * PayViewHolder reads to show whether the row is selected.
 */
package com.welbedor.xbwawa.pay.net_result;

import com.google.gson.annotations.SerializedName;

public class Item {
    public Item(String item_id, String shop_id, String icon, String name, String price_type, String price, String gain_type, String gain,String desc) {
        this.item_id = item_id;
        this.shop_id = shop_id;
        this.icon = icon;
        this.name = name;
        this.price_type = price_type;
        this.price = price;
        this.gain_type = gain_type;
        this.gain = gain;
        this.desc = desc;
    }


    @SerializedName("item_id")
    private String item_id;
    @SerializedName("shop_id")
    private String shop_id;
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    @SerializedName("price_type")
    private String price_type;
    @SerializedName("price")
    private String price;
    @SerializedName("gain_type")
    private String gain_type;
    @SerializedName("gain")
    private String gain;
    @SerializedName("desc")
    private String desc;

    private boolean isCheck;

    public String getItem_id() {
        return item_id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPrice_type() {
        return price_type;
    }

    public String getPrice() {
        return price;
    }

    public String getGain_type() {
        return gain_type;
    }

    public String getGain() {
        return gain;
    }

    public String getDesc() {
        return desc;
    }
}
