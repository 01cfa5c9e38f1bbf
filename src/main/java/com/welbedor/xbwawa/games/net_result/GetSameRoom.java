/*
 * Package-private wrapper for the get_mac_by_macid reply parsed into a list of SameRoom. Unlike
 * GetGameRecord, its errcode is a String, so compare it with equals rather than ==.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class GetSameRoom {
    @SerializedName("data")
    private List<SameRoom> sameRooms;
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetSameRoom(List<SameRoom> sameRooms, String errcode, String errmsg) {
        this.sameRooms = sameRooms;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<SameRoom> getSameRooms() {
        return sameRooms;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
