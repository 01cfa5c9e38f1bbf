/*
 * Retrofit interface with one GET to get_post_info, sending the account and order id as query
 * parameters and returning a BaseResult.
 */
package com.welbedor.xbwawa.user.Logistics.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LogisticsApi {
    @GET("get_post_info")
    Call<BaseResult> getLogistics(@Query("account") String account,
                                         @Query("orderid") String orderId
    );

}
