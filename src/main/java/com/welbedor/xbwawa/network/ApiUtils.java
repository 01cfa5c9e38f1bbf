package com.welbedor.xbwawa.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiUtils {

	private static MyApi.Api api;

	static {
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		api = new Retrofit.Builder()
				.baseUrl(MyApi.PREFIX)
				.client(new OkHttpClient())
				.addConverterFactory(MyConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				// Call callbacks on the main thread, as Retrofit does by itself only where it detects a Dalvik VM.
				.callbackExecutor(new Handler(Looper.getMainLooper())::post)
				.build()
				.create(MyApi.Api.class);
	}

	public static MyApi.Api getApi() {
		return api;
	}
}
