/*
 * Wraps the get_success_records_in_room response, holding a list of RoomTrophy, an int errcode and
 * errmsg. The field is named datas, but the JSON key it is read from stays data because of the
 * annotation.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRoomTrophies {
    @SerializedName("data")
    private List<RoomTrophy> datas;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetRoomTrophies(List<RoomTrophy> datas, int errcode, String errmsg) {
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<RoomTrophy> getDatas() {
        return datas;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
