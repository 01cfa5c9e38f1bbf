/*
 * Holds a user's account fields as Gson reads them from JSON, each mapped by its SerializedName
 * key and returned through a getter.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("account")//帐号
    private String account;
    @SerializedName("userid")//userid
    private String userid;
    @SerializedName("name")//名字
    private String name;
    /**
     * Like lv, score and coins, this is kept as a String, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("true_coins")
    private String true_coins;
    @SerializedName("lv")//等级
    private String lv;
    @SerializedName("score")//积分
    private String score;
    @SerializedName("coins")//币
    private String coins;
    @SerializedName("sex")//性别
    private String sex;
    @SerializedName("invitor_msg")
    private String invitor_msg;

    public String getaccount() {
        return account;
    }
    public String getuserid() {
        return userid;
    }
    public String getname() {
        return name;
    }
    public String getTrue_coins() {
        return true_coins;
    }
    public String getlv() {
        return lv;
    }
    public String getscore() {
        return score;
    }
    public String getcoins() {
        return coins;
    }
    public String getsex() {
        return sex;
    }
    public String getInvitor_msg() {
        return invitor_msg;
    }

    /**
     * Takes eight values and sets every field except true_coins, which stays null in objects built
     * here. The argument order differs from the field order, with lv placed right after name.
     */
    public Data(String account, String userid, String name, String lv, String score, String coins, String sex,String invitor_msg) {
        this.account = account;
        this.userid = userid;
        this.name = name;
        this.lv = lv;
        this.score = score;
        this.coins = coins;
        this.sex = sex;
        this.invitor_msg= invitor_msg;
    }
}
