/*
 * Mutable holder for the outcome of a ball purchase: a numeric code and message, the coins put in,
 * the user's two coin balances and a voice value. Each field has a getter and setter. No field
 * carries a serialization annotation, so any name-based mapping uses the field names exactly as
 * written.
 */
package quasalio;

public class BuyBallBean {
    private int  code;
    private String msg;
    /**
     * Kept as a String while the coin balances are ints, so callers must parse it before doing
     * arithmetic with them.
     */
    private String putCoins;
    private int userCoins;
    private int  voice;
    /**
     * Like code, userCoins and voice, this stays 0 until its setter runs; msg and putCoins stay
     * null.
     */
    private int true_coins;

    public int getTrue_coins() {
        return true_coins;
    }

    public void setTrue_coins(int true_coins) {
        this.true_coins = true_coins;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
    }

    public String getPutCoins() {
        return putCoins;
    }

    public void setPutCoins(String putCoins) {
        this.putCoins = putCoins;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
