/*
 * Mutable holder for the extra data of a game result callback: a result code, a room identifier, a
 * time string, prize category and exchange counts, a prize title and HTML body, an amount, a
 * lucky-prize value, a mode and a share URL. Every accessor pair reads or writes one field and
 * nothing else, so no range is enforced: classify accepts values outside its listed 0–3 codes, and
 * pt_num_own is never compared with pt_num_total.
 */
package com.welbedor.xbwawa.ui.main.bean;

public class ResultCallBackExtraBean {
    /**
     * Defaults to 0 when the data never sets it, like every int field here.
     */
    private int result;

    private String mac_addr;

    //时间
    private String time;

    //0-无 1-实物 2-虚拟 3-现金
    private int classify;

    //总兑换份数
    private int pt_num_total;

    //当前兑换份数
    private int pt_num_own;

    //建议称呼 学生卡
    private String pt_title;

    //htmlcode
    private String pt_con;

    //金额
    private int prize;

    //幸运奖 funnyga funnymajiang 消息旋转
    private int luckyPrize;

    private int mode;

    /**
     * Kept as a raw string; nothing here parses or checks it as a URL.
     */
    private String share_url;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getPt_num_total() {
        return pt_num_total;
    }

    public void setPt_num_total(int pt_num_total) {
        this.pt_num_total = pt_num_total;
    }

    public int getPt_num_own() {
        return pt_num_own;
    }

    public void setPt_num_own(int pt_num_own) {
        this.pt_num_own = pt_num_own;
    }

    public String getPt_title() {
        return pt_title;
    }

    public void setPt_title(String pt_title) {
        this.pt_title = pt_title;
    }

    public String getPt_con() {
        return pt_con;
    }

    public void setPt_con(String pt_con) {
        this.pt_con = pt_con;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public int getLuckyPrize() {
        return luckyPrize;
    }

    public void setLuckyPrize(int luckyPrize) {
        this.luckyPrize = luckyPrize;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
