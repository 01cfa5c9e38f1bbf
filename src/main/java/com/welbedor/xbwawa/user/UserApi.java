/*
 * Retrofit declarations for user endpoints: creating a user from profile fields, submitting
 * feedback, fetching the default address and fetching user info. Each one is a GET whose arguments
 * go out as query parameters. Each returns a Call that sends nothing until it is executed or
 * enqueued.
 */
package com.welbedor.xbwawa.user;

import com.welbedor.xbwawa.delivery_address.net_result.Address;
import com.welbedor.xbwawa.main.net_result.Create;
import com.welbedor.xbwawa.user.myorder.net_result.FeebackResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that builds this
     * interface.
     */
    @GET("create_user")
    Call<Create> call(@Query("openid") String openid, @Query("nickname") String nickname,
                      @Query("sex") String sex, @Query("headimgurl") String headimgurl);

    /**
     * 提交用户反馈
     * 参数: account, msg, mac_id, version, op, jwt
     */
    @GET("add_suggest")
    Call<FeebackResult> feebackResultCall(@Query("account") String acc
            , @Query("msg") String msg
            , @Query("mac_id") String mac_id
            , @Query("version") String version
            , @Query("op") String op
            , @Query("jwt") String jwt);

    /**
     * 获取用户默认地址接口
     * account
     */
    @GET("get_default_addr")
    Call<Address> defalutuserAddress(@Query("account") String acc);

    /**
     * 获取用户信息
     */
    @GET("get_user_info")
    Call<UpdateUser>  updateUserCall(@Query("account") String acc);
}
