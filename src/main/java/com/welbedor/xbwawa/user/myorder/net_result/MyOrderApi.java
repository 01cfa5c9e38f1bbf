/*
 * Declares three Retrofit GET calls. Each path is resolved against the Retrofit base URL and each
 * argument is sent as the named query parameter, so every request carries account.
 */
package com.welbedor.xbwawa.user.myorder.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyOrderApi {
    @GET("get_order_list")
    Call<MyOrderResult>myOrderResultCall(@Query("account") String account, @Query("page") int page);

    @GET("get_order_by_id")
    Call<MyOrderItem>myOrderItemCall(@Query("account") String account, @Query("orderid") String orderid);

    @GET("get_post_info")
    Call<MyExpressResult>myExpressResultCall(@Query("account") String account, @Query("orderid") String orderid);
}
