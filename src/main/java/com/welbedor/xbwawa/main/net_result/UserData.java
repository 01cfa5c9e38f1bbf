/*
 * Maps the user profile object carried in UserResult: account and identity, level, score and
 * coins, inviter and sharing state, qd_day, qd_state and qd_word, notice flags, a music list and
 * ad counters. Fields marked with @SerializedName match the named JSON keys and have only getters.
 * The later unannotated fields match JSON keys equal to their Java names under Gson's default
 * naming, and they are the only ones with setters. Any field Gson does not find in the JSON stays
 * null or 0.
 */
package com.welbedor.xbwawa.main.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserData {

    @SerializedName("account")
    private String account;

    @SerializedName("userid")
    private String userid;

    @SerializedName("name")
    private String name;

    /**
     * lv, score and coins are strings exactly as received, so any comparison or arithmetic needs a
     * parse by the caller, and that parse fails on null or non-digits.
     */
    @SerializedName("lv")
    private String lv;

    @SerializedName("first_login")
    private String first_login;

    @SerializedName("score")
    private String score;

    @SerializedName("coins")
    private String coins;

    @SerializedName("sex")
    private String sex;

    /**
     * invitor is a string with no setter; ScannerInviterActivity stores "1" under a local
     * "invitor" key after a successful bind, but this field changes only when a new object is
     * built.
     */
    @SerializedName("invitor")
    private String invitor;

    @SerializedName("invitor_msg")
    private String invitor_msg;

    @SerializedName("mask_url")
    private String mask_url;

    @SerializedName("version_time")
    private String version_time;

    @SerializedName("first_login_msg")
    private String first_login_msg;

    /**
     * qd_day and qd_state are ints, so a missing key reads as 0 and callers cannot tell it apart
     * from a real 0.
     */
    @SerializedName("qd_day")
    private int qd_day;

    @SerializedName("qd_state")
    private int qd_state;

    @SerializedName("qd_word")
    private String qd_word;

    @SerializedName("headimg")
    private String headimg;

    /**
     * show_notice and show_score_notice are int flags with no setters, and no range is checked
     * here, so any int is stored.
     */
    @SerializedName("show_notice")
    private int show_notice;

    @SerializedName("show_score_notice")
    private int show_score_notice;

    @SerializedName("iosversion")
    private String iosversion;

    private String first_time_login;
    private String first_time_login_word;

    /**
     * has_invitor and has_shared are strings, not booleans, and their setters store whatever text
     * is passed in.
     */
    private String has_invitor;

    private String has_shared;
    private String share_word;
    private String invitor_state;
    private String share_coins;
    /**
     * invitor_cnt and invitor_all_cnt are independent ints; nothing here keeps invitor_cnt at or
     * below invitor_all_cnt.
     */
    private int invitor_cnt;
    private int invitor_all_cnt;
    /**
     * first_pay and new_gift_wawa are ints rather than booleans, so any value, nonzero or
     * negative, is stored as given.
     */
    private int first_pay;
    private int new_gift_wawa;
    private int stamp;

    /**
     * The list reference is stored and returned as it is, with no copy, so edits made through
     * getMusic_list, or to the list passed to setMusic_list, change this object.
     */
    private List<String> music_list;

    private int packet_display_state;

    /**
     * ad_times and ad_all_times have separate setters and no bound between them; for example,
     * setAd_times(5) after setAd_all_times(3) is kept as set.
     */
    private int ad_times;
    private int ad_all_times;

    // extra1 and extra2 are accepted but not stored
    public UserData(String iosversion, String account, String userid, String name, String lv, String first_login, String score, String coins, String sex, String extra1, String extra2, String invitor_msg, String invitor, String mask_url, String version_time, String first_login_msg, int qd_day, int qd_state, String qd_word, String headimg, int show_notice, int show_score_notice, String first_time_login, String first_time_login_word, String has_invitor, String has_shared, String share_word, String invitor_state, String share_coins, int invitor_cnt, int invitor_all_cnt, int first_pay, int new_gift_wawa, int stamp, List<String> music_list, int packet_display_state, int ad_times, int ad_all_times) {
        // Arguments are matched by position: invitor_msg is the twelfth parameter and invitor the
        // thirteenth, the reverse of their field order, and since both are Strings, swapped
        // arguments compile.
        this.iosversion = iosversion;
        this.account = account;
        this.userid = userid;
        this.name = name;
        this.lv = lv;
        this.first_login = first_login;
        this.score = score;
        this.coins = coins;
        this.sex = sex;
        this.invitor_msg = invitor_msg;
        this.invitor = invitor;
        this.mask_url = mask_url;
        this.version_time = version_time;
        this.first_login_msg = first_login_msg;
        this.qd_day = qd_day;
        this.qd_state = qd_state;
        this.qd_word = qd_word;
        this.headimg = headimg;
        this.show_notice = show_notice;
        this.show_score_notice = show_score_notice;
        this.first_time_login = first_time_login;
        this.first_time_login_word = first_time_login_word;
        this.has_invitor = has_invitor;
        this.has_shared = has_shared;
        this.share_word = share_word;
        this.invitor_state = invitor_state;
        this.share_coins = share_coins;
        this.invitor_cnt = invitor_cnt;
        this.invitor_all_cnt = invitor_all_cnt;
        this.first_pay = first_pay;
        this.new_gift_wawa = new_gift_wawa;
        this.stamp = stamp;
        this.music_list = music_list;
        this.packet_display_state = packet_display_state;
        this.ad_times = ad_times;
        this.ad_all_times = ad_all_times;
    }

    public String getInvitor_msg() {
        return invitor_msg;
    }

    public String getAccount() {
        return account;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getLv() {
        return lv;
    }

    public String getFirst_login() {
        return first_login;
    }

    public String getScore() {
        return score;
    }

    public String getCoins() {
        return coins;
    }

    public String getSex() {
        return sex;
    }

    public String getInvitor() {
        return invitor;
    }

    public String getMask_url() {
        return mask_url;
    }

    public String getVersion_time() {
        return version_time;
    }

    public String getFirst_login_msg() {
        return first_login_msg;
    }

    public int getQd_day() {
        return qd_day;
    }

    public int getQd_state() {
        return qd_state;
    }

    public String getQd_word() {
        return qd_word;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getShow_notice() {
        return show_notice;
    }

    public int getShow_score_notice() {
        return show_score_notice;
    }

    public String getFirst_time_login() {
        return first_time_login;
    }

    public void setFirst_time_login(String first_time_login) {
        this.first_time_login = first_time_login;
    }

    public String getFirst_time_login_word() {
        return first_time_login_word;
    }

    public void setFirst_time_login_word(String first_time_login_word) {
        this.first_time_login_word = first_time_login_word;
    }

    public String getHas_invitor() {
        return has_invitor;
    }

    public void setHas_invitor(String has_invitor) {
        this.has_invitor = has_invitor;
    }

    public String getHas_shared() {
        return has_shared;
    }

    public void setHas_shared(String has_shared) {
        this.has_shared = has_shared;
    }

    public String getShare_word() {
        return share_word;
    }

    public void setShare_word(String share_word) {
        this.share_word = share_word;
    }

    public String getInvitor_state() {
        return invitor_state;
    }

    public void setInvitor_state(String invitor_state) {
        this.invitor_state = invitor_state;
    }

    public String getShare_coins() {
        return share_coins;
    }

    public void setShare_coins(String share_coins) {
        this.share_coins = share_coins;
    }

    public int getInvitor_cnt() {
        return invitor_cnt;
    }

    public void setInvitor_cnt(int invitor_cnt) {
        this.invitor_cnt = invitor_cnt;
    }

    public int getInvitor_all_cnt() {
        return invitor_all_cnt;
    }

    public void setInvitor_all_cnt(int invitor_all_cnt) {
        this.invitor_all_cnt = invitor_all_cnt;
    }

    public int getFirst_pay() {
        return first_pay;
    }

    public void setFirst_pay(int first_pay) {
        this.first_pay = first_pay;
    }

    public int getNew_gift_wawa() {
        return new_gift_wawa;
    }

    public void setNew_gift_wawa(int new_gift_wawa) {
        this.new_gift_wawa = new_gift_wawa;
    }

    public int getStamp() {
        return stamp;
    }

    public void setStamp(int stamp) {
        this.stamp = stamp;
    }

    public List<String> getMusic_list() {
        return music_list;
    }

    public void setMusic_list(List<String> music_list) {
        this.music_list = music_list;
    }

    public int getPacket_display_state() {
        return packet_display_state;
    }

    public void setPacket_display_state(int packet_display_state) {
        this.packet_display_state = packet_display_state;
    }

    public int getAd_times() {
        return ad_times;
    }

    public int getAd_all_times() {
        return ad_all_times;
    }

    public void setAd_times(int ad_times) {
        this.ad_times = ad_times;
    }

    public void setAd_all_times(int ad_all_times) {
        this.ad_all_times = ad_all_times;
    }

    /**
     * iosversion is the first constructor parameter but has the last getter; like the other
     * annotated fields, it has no setter.
     */
    public String getIosversion() {
        return iosversion;
    }
}
