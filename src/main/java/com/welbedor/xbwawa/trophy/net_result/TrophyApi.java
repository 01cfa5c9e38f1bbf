/*
 * Two GETs with the same query parameters and the same ExchangeResult reply; only the path
 * differs, so the caller picks score or coins by choosing the method. Retrofit URL-encodes
 * good_arr like any other query value.
 */
package com.welbedor.xbwawa.trophy.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints that trade won dolls for score (exchange) or coins (exchangeCoins).
 * good_arr is the JSON array [{"goodid","num"}].
 */
public interface TrophyApi {
    @GET("wawa_to_score")
    Call<ExchangeResult> exchange(@Query("account") String account, @Query("good_arr") String good_arr, @Query("jwt") String jwt);

    @GET("wawa_to_coins")
    Call<ExchangeResult> exchangeCoins(@Query("account") String account, @Query("good_arr") String good_arr, @Query("jwt") String jwt);
}
