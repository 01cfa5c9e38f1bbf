/*
 * Declares the Retrofit endpoints that AssistUtils calls. Each method takes the path or full
 * address as its first argument through @Url, so the base URL only completes relative paths. Each
 * returns the raw ResponseBody as an RxJava Observable for the caller to parse. Most calls are
 * form posts that carry a jwt and a mac_id.
 */
package com.welbedor.xbwawa.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AssistApiService {

    /**
     * Sends one multipart part, with the options map as query parameters and client_id as a
     * request header.
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadImage(@Url String url,
                                         @QueryMap Map<String ,String> options, @Part MultipartBody.Part body,
                                         @Header("client_id")String client_id);

    /**
     * The Retrofit converter writes the imgs map as the request body; in AssistUtils that
     * converter is Gson.
     */
    @POST
    Observable<ResponseBody> deleteShareImg(@Url String url,
                                            @Body Map<String, String> imgs,
                                            @Header("client_id")String client_id);

    /**
     * A plain GET whose body comes back unparsed.
     */
    @GET
    Observable<ResponseBody> ping(@Url String url);

    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postGameCost(@Url String url,
                                          @Field("jwt")String jwt,
                                          @Field("mac_id")String mac_id);

    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postGameCost_llk(@Url String url,
                                              @Field("jwt")String jwt,
                                              @Field("mac_id")String mac_id);

    /**
     * gameType, and winType below, are sent as form fields in decimal text.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postGameStart(@Url String url,
                                           @Field("jwt")String jwt,
                                           @Field("mac_id")String mac_id,
                                           @Field("gameType")int gameType);

    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postUserWin(@Url String url,
                                         @Field("jwt")String jwt,
                                         @Field("mac_id")String mac_id,
                                         @Field("winType")int winType);

    /**
     * number is a long, so values beyond the int range are posted unchanged.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postUserWin_llk(@Url String url,
                                             @Field("jwt")String jwt,
                                             @Field("mac_id")String mac_id,
                                             @Field("number")long number);



    /**
     * Sends the same two form fields as the cost calls.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postConsumptionLife_llk(@Url String url,
                                                     @Field("jwt") String jwt,
                                                     @Field("mac_id") String mac_id);


    /**
     * The form fields are refreshToken and jwt only, with no mac_id.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> deleteToken(@Url String url,
                                         @Field("refreshToken") String refreshToken,
                                         @Field("jwt") String jwt);


    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postAddLLKHeart(@Url String url, @Field("jwt") String jwt, @Field("mac_id") String mac_id);
}
