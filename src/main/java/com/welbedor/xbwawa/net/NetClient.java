/*
 * Process-wide holder of a single Retrofit instance, built over OkHttp and a lenient Gson, that
 * hands out API interfaces for each feature. getNetClient creates it on first use with the base
 * URL from a string resource. Each getter then turns an API interface into a Retrofit proxy.
 */
package com.welbedor.xbwawa.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.bill.recharge.net_result.RechargeApi;
import com.welbedor.xbwawa.bill.wawa.net_result.WawaBillApi;
import com.welbedor.xbwawa.delivery_address.net_result.AddressApi;
import com.welbedor.xbwawa.exchange.net_result.ExchangeApi;
import com.welbedor.xbwawa.games.net_result.GamesApi;
import com.welbedor.xbwawa.invite.InviteApi;
import com.welbedor.xbwawa.main.net_result.MainApi;
import com.welbedor.xbwawa.myintegral.net_result.IntergralApi;
import com.welbedor.xbwawa.pay.net_result.PayApi;
import com.welbedor.xbwawa.trophy.net_result.TrophyApi;
import com.welbedor.xbwawa.user.Logistics.net_result.LogisticsApi;
import com.welbedor.xbwawa.user.UserApi;
import com.welbedor.xbwawa.user.myorder.net_result.MyOrderApi;
import com.welbedor.xbwawa.util.MyConstants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetClient {
    /**
     * This value is read when the class loads, so MyApplication's context must already be set
     * before NetClient is first touched.
     */
    public static final String TestUrl2 =MyApplication.getContext().getResources().getString(R.string.apiUrl);


    /**
     * Set lazily by getNetClient and reused for the rest of the process.
     */
    private static NetClient netClient;
    private Gson gson;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    public NetClient(String baseUrl) {
       // A lenient Gson accepts JSON that is not strictly well formed instead of rejecting it.
       gson = new GsonBuilder().setLenient().create();
        okHttpClient = new OkHttpClient();
        // Callbacks on the main thread, as Retrofit does by itself only where it detects a Dalvik VM.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }


    /**
     * The first call fixes the base URL to TestUrl2. The public constructor is the only way to get
     * a client for another URL.
     */
    public static NetClient getNetClient() {
        if (netClient == null) {
            netClient = new NetClient(TestUrl2);
        }
        return netClient;
    }

    /**
     * Each getter calls retrofit.create again, so every call returns a new proxy that shares the
     * same OkHttp client and converter.
     */
    public UserApi getUserApi() {
        return retrofit.create(UserApi.class);
    }

    public TrophyApi getTrophyApi()
    {
        return retrofit.create(TrophyApi.class);
    }
    public WawaBillApi getWawaBillApi()
    {
        return retrofit.create(WawaBillApi.class);
    }
    public RechargeApi getRechargeApi()
    {
        return retrofit.create(RechargeApi.class);
    }
    public MainApi getMainNet()
    {
        return retrofit.create(MainApi.class);
    }
    public IntergralApi getIntergralApi(){
        return retrofit.create(IntergralApi.class);
    }
    public AddressApi getAddressApi(){
        return retrofit.create(AddressApi.class);
    }
    public ExchangeApi exchangeApi(){
        return retrofit.create(ExchangeApi.class);
    }
    public PayApi payApi(){
        return retrofit.create(PayApi.class);
    }
    public GamesApi getGamesApi(){
        return retrofit.create(GamesApi.class);
    }
    public MyOrderApi myOrderApi(){
        return retrofit.create(MyOrderApi.class);
    }
    public InviteApi inviteApi(){
        return retrofit.create(InviteApi.class);
    }
    public LogisticsApi getLogisticsApi()
    {
        return retrofit.create(LogisticsApi.class);
    }
}
