/*
 * Retrofit declarations for the address endpoints. Each one is an HTTP GET with every value sent
 * as a query parameter, and the caller runs the returned Call. get_address returns the list
 * wrapped in GetAddress, while delete, default, update and add return BaseResult, whose errcode
 * decides success.
 */
package com.welbedor.xbwawa.delivery_address.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressApi {
    //获取地址信息
    /*
    account:微信号
     */
    @GET("get_address")
    Call<GetAddress> getAddress(@Query("account") String wechatId);
    /**
     * Delete and set-default both name the entry by its addr_id, sent as addrid.
     */
    @GET("delete_address")
    Call<BaseResult> deleteAddress(@Query("account")String wechatId,@Query("addrid")String addrId);
    @GET("set_addr_default")
    Call<BaseResult> setDefaultAddress(@Query("account")String wechatId,@Query("addrid")String addrId);
    //更新送货地址信息
    @GET("update_address")
    Call<BaseResult> updateAddress(@Query("account")String wechatId,@Query("addrid") String addrid,
                                   @Query("addr")String address,@Query("name")String name,
                                   @Query("tel")String phone,@Query("jwt") String jwt);
    @GET("add_address")
    Call<BaseResult> addAddress(@Query("account")String wechatId,@Query("addr")String address,
                                @Query("name")String name,
                                @Query("tel")String phone,@Query("jwt") String jwt);

}
