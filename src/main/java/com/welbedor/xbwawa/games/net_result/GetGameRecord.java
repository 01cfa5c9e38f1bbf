/*
 * Wraps the get_play_records response: the GameRecord list under data, plus errcode and errmsg,
 * all read by Gson through their @SerializedName keys.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGameRecord {
    @SerializedName("data")
    private List<GameRecord> data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetGameRecord(List<GameRecord> data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<GameRecord> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
