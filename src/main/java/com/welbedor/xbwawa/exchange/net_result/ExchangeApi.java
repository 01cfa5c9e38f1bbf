/*
 * Retrofit GET endpoints: one lists items for an account and shop id, the other submits an
 * account's chosen item id, both as query parameters.
 */
package com.welbedor.xbwawa.exchange.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExchangeApi {
    @GET("get_shop_data")
    Call<ExchangeItem> itemCall(@Query("account")String account,@Query("shopid")int shopid);

    @GET("score_to_coins")
    Call<com.welbedor.xbwawa.trophy.net_result.ExchangeResult> exchangeResultCall(@Query("account")String account,@Query("item_id")String item_id);
}
