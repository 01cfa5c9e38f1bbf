/*
 * Parses a game result from the first element of an event argument array, which is expected to be
 * a JSONObject, and copies its fields into ints and strings exposed by getters. The opt methods
 * give 0 or an empty string for missing keys, so absent fields do not throw.
 */
package appUtil;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

public class GamesResult{
    private Object[] args;
    private JSONObject jsonObject;
    private Gson gson = new Gson();
    private int result,coins,success,giftNum,score,userScore,allBaojiaNum,baojiaNum;
    private String time,baojiaMsg,share_url;

    /**
     * A null or empty array, or a first element that is not a JSONObject, is caught and printed.
     * That leaves ints at 0 and strings at null, so callers cannot tell a failed parse from zero
     * values.
     */
    public GamesResult(Object[] args){
        this.args = args;
        try {
            jsonObject = (JSONObject) this.args[0];
            Log.e("colin",jsonObject.toString());
            result = jsonObject.optInt("result");
            time = jsonObject.optString("time");
            coins = jsonObject.optInt("coins");
            success = jsonObject.optInt("success");
            giftNum = jsonObject.optInt("giftNum");
            score = jsonObject.optInt("score");
            userScore = jsonObject.optInt("userScore");
            allBaojiaNum = jsonObject.optInt("allBaojiaNum");
            baojiaNum = jsonObject.optInt("baojiaNum");
            baojiaMsg = jsonObject.optString("baojiaMsg");
            share_url = jsonObject.optString("share_url");
        }catch (Exception te) {
            te.printStackTrace();
        }
    }

    /**
     * Returns the array exactly as it was passed to the constructor.
     */
    public Object[] getArgs() {
        return args;
    }

    public String getTime() {
        return time;
    }

    public int getResult() {
        return result;
    }

    public int getCoins() {
        return coins;
    }

    public int getSuccess() {
        return success;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getScore() {
        return score;
    }

    public int getUserScore() {
        return userScore;
    }

    public int getAllBaojiaNum() {
        return allBaojiaNum;
    }

    public int getBaojiaNum() {
        return baojiaNum;
    }

    public String getBaojiaMsg() {
        return baojiaMsg;
    }

    public String getShare_url() {
        return share_url;
    }
}
