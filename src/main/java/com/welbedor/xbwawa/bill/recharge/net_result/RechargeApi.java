/*
 * A single GET that takes the account as a query parameter and returns the parsed Result.
 */
package com.welbedor.xbwawa.bill.recharge.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the recharge bill list.
 */
public interface RechargeApi {
    @GET("get_score_bills")
    Call<Result> get_score_bills(@Query("account") String account);
}
