/*
 * Declares the Retrofit endpoints for the home screen, login, account creation and token refresh.
 * Each method returns an unstarted Call that the caller executes or enqueues, and each path
 * resolves against the Retrofit base URL.
 */
package com.welbedor.xbwawa.main.net_result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainApi {
    @GET("index")
    Call<MainResult> mainCall(@Query("account") String str);

    @GET("login")
    Call<UserResult> login(@Query("account") String str);

    @GET("create_user")
    Call<Create> call(@Query("openid") String openid, @Query("nickname") String nickname, @Query("sex") int sex, @Query("headimgurl") String headimgurl);

    @GET("new_create_user")
    Call<Create> call2(@Query("unionid") String unionid, @Query("openid") String openid, @Query("access_token") String access_token, @Query("type") int type);

    @GET("thai_create_user")
    Call<Create> call3(@Query("unionid") String unionid, @Query("access_token") String access_token, @Query("name") String name, @Query("headImg") String headImg, @Query("type") int type);

    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded",
            "Authorization:AUTHORIZATION_PLACEHOLDER"
    })
    @POST("thai_create_user_post")
    Call<Creater> call6(@Field("unionid") String unionid, @Field("access_token") String access_token, @Field("name") String name, @Field("headImg") String headImg, @Field("type") int type);

    /**
     * Returns the raw ResponseBody, so no Gson mapping takes place and the caller must read and
     * close the body itself.
     */
    @FormUrlEncoded
    @POST("refreshToken")
    Call<ResponseBody> refreshToken(@Field("refreshToken") String str, @Field("jwt") String str1);
}
