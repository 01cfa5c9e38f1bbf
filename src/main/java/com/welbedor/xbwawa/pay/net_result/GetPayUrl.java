/*
 * Gson model of the get_pay_url reply. It carries a url and the item, price and orderid it belongs
 * to, plus errcode and errmsg. Every value except errcode arrives as a string. The orderid is the
 * value PayApi.getPayState takes to query that order later.
 */
package com.welbedor.xbwawa.pay.net_result;

import com.google.gson.annotations.SerializedName;

public class GetPayUrl {

    @SerializedName("url")
    private String url;
    @SerializedName("item")
    private String item;
    @SerializedName("price")
    private String price;
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetPayUrl(String url, String item, String price,String orderid, int errcode, String errmsg) {
        this.url = url;
        this.item = item;
        this.price = price;
        this.orderid = orderid;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public String getUrl() {
        return url;
    }
    public String getItem() {
        return item;
    }
    public String getPrice() {
        return price;
    }
    public String getOrderid() {
        return orderid;
    }
    public int getErrcode() {
        return errcode;
    }
    public String getErrmsg() {
        return errmsg;
    }
}
