/*
 * Declares Retrofit GET endpoints. Each path is relative to the Retrofit base URL, and each
 * argument is sent as a query parameter. Every method returns a Call that does nothing until it is
 * executed or enqueued.
 */
package com.welbedor.xbwawa.games.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GamesApi {

    @GET("get_good_data")
    Call<GetWawaData> getWawaDataCall(@Query("account") String account,
                                        @Query("goodid") String goodid);

    /**
     * This declaration sends mac_id and parses the reply into GetSameRoom. The same
     * get_mac_by_macid path is declared again below with the parameter name macid and a
     * GetmacBymacid result.
     */
    @GET("get_mac_by_macid")
    Call<GetSameRoom> getSameRoomCall(@Query("account") String account,
                                      @Query("mac_id") String mac_id);
    /**
     * page is an int and is sent as its decimal text, for example page=2.
     */
    @GET("get_play_records")
    Call<GetGameRecord>getGameRecordCall(@Query("account") String account,
                                         @Query("page") int page);

    @GET("get_success_records_in_room")
    Call<GetRoomTrophies>getRoomTrophiesCall(@Query("account") String account,
                                             @Query("mac_addr") String mac_addr);

    @GET("get_mac_by_macid")
    Call<GetmacBymacid>getmacBymacid(@Query("account") String account,
                                     @Query("macid") String macid);

    @GET("get_oss_upload")
    Call<GetVideoProofBean>getVideoproof(@Query("account") String account,
                                         @Query("mac_id") String mac_id,
                                         @Query("time") String time);
}
