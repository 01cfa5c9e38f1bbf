/*
 * Read-only user data; the coin balances are ints while score and sex are strings.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * Data of get_user_info: the user's id, coin balances, score and sex.
 */
public class UserInfoBean {
    private String userid;
    /**
     * true_coins and coins are separate balances; MyFragment shows only true_coins.
     */
    private int true_coins;
    private int coins;
    private String score;
    private String sex;

    public String getUserid() {
        return userid;
    }

    public int getTrue_coins() {
        return true_coins;
    }

    public int getCoins() {
        return coins;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }
}
