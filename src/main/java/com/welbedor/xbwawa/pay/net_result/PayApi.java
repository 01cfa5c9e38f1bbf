/*
 * Retrofit GET endpoints for the pay flow, each taking the account as a query parameter.
 * get_shop_data returns the items of a shop as PayItem. get_pay_url takes an item_id and a type
 * and returns GetPayUrl with an orderid. get_pay_state checks that orderid.
 */
package com.welbedor.xbwawa.pay.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayApi {
    @GET("get_shop_data")
    Call<PayItem> itemCall(@Query("account") String account,
                           @Query("shopid") int shopid);

    @GET("get_pay_url")
    Call<GetPayUrl> getPayUurl(@Query("account") String account,
                               @Query("item_id") String item_id,
                               @Query("type") String type);

    @GET("get_pay_state")
    Call<GetPayState> getPayState(@Query("account") String account,
                                  @Query("orderid") String orderid);
}
