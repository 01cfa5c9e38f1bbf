/*
 * Retrofit interface for two GET endpoints resolved against NetClient's base URL, each passing the
 * account as the "account" query parameter.
 */
package com.welbedor.xbwawa.myintegral.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IntergralApi {
    @GET("get_score_bills")
    Call<GetIntergral> getIntergral(@Query("account")String account );
    @GET("get_score_pay_bills")
    Call<PayIntergral> payIntergralCall(@Query("account")String account);


}
