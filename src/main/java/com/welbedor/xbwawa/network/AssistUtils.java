/*
 * Sends the assist server's HTTP calls through one shared Retrofit service and hands each answer
 * to a listener chosen per call. The service and client are built once, when getInstance first
 * loads the holder class. Each request method makes a fresh handle that shares them and subscribes
 * that handle's own observer, with work on an IO thread and delivery on the Android main thread.
 * It then returns the handle, on which the caller sets a listener that gets the raw body, then its
 * text, or an error message.
 */
package com.welbedor.xbwawa.network;

import android.util.Log;

import com.welbedor.xbwawa.util.MyConstants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AssistUtils {

    /**
     * Built once by the no-argument constructor and then shared by reference with every request
     * handle, so all calls reuse one client with one set of timeouts.
     */
    private final AssistApiService apiService;
    private final OkHttpClient okHttpClient;
    /**
     * Per instance and not final: each request handle starts with it null, and the handle's
     * observers read it only when a result arrives, so setting it after the request method returns
     * still takes effect.
     */
    private HttpListener httpListener;

    private AssistUtils() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing; raising this level is how request and body
        // logging would be turned on.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Each of the read, connect and write phases may wait up to 20 seconds before the call
        // fails into onError, and OkHttp retries failed connections before giving up.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .build();

        // Gson is registered, but every observer here takes ResponseBody, which Retrofit's
        // built-in converters hand over raw before Gson is consulted.
        apiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(MyConstants.AssistBASE_URL)
                .client(okHttpClient)
                .build()
                .create(AssistApiService.class);
    }

    /**
     * A handle for one request: it shares the client and the service, and keeps the listener that
     * is set on it, so each caller gets its own request's answer.
     */
    private AssistUtils(AssistUtils shared) {
        // The listener is not copied, so a new handle never inherits callbacks from the singleton
        // or from another request.
        apiService = shared.apiService;
        okHttpClient = shared.okHttpClient;
    }

    /**
     * Returns the shared base instance; the request methods do not answer through its listener but
     * through the handles they return.
     */
    public static AssistUtils getInstance() {
        return RetroHolder.retro;
    }

    /**
     * Initialization-on-demand holder: the JVM builds retro on the first getInstance call and does
     * so only once, even across threads.
     */
    private static class RetroHolder {
        private static final AssistUtils retro = new AssistUtils();
    }

    /*上传图片*/
    public AssistUtils upLoadImage(String url,
                                   Map<String ,String> options, MultipartBody.Part body,
                                   String client_id){
        // The new handle's observer reads the new handle's listener, so concurrent uploads each
        // report to their own caller.
        AssistUtils request = new AssistUtils(this);
        // Work runs on Schedulers.io and results are posted to the main looper, so when this is
        // called on the main thread, a listener set right after the return is in place before the
        // answer is delivered.
        apiService
                .upLoadImage(url,options,body,client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.observer);
        // Returned so the caller can call setHttpListener on it; if no listener is ever set, the
        // answer is dropped silently.
        return request;
    }
    /*删除图片*/
    public AssistUtils deleteShareImg(String url,
                                      Map<String, String> imgs,
                                      String client_id){
        AssistUtils request = new AssistUtils(this);
        apiService
                .deleteShareImg(url,imgs,client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.observer);
        return request;
    }
    /*ping地址*/
    public AssistUtils ping(String url){
        AssistUtils request = new AssistUtils(this);
        apiService
                .ping(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.observer);
        return request;
    }

    /*游戏扣费*/
    public AssistUtils postGameCost(String url,
                                    String jwt,
                                    String mac_id){
        // These token-bearing calls use oauth2observer, which differs from observer in logging
        // when no listener is set.
        AssistUtils request = new AssistUtils(this);
        apiService
                .postGameCost(url,jwt,mac_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.oauth2observer);
        return request;
    }

    /**
     * 增加心数
     */
    public AssistUtils postAddLLKHeart(String url,
                                    String jwt,
                                    String mac_id ){
        AssistUtils request = new AssistUtils(this);
        apiService
                .postAddLLKHeart(url,jwt,mac_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.oauth2observer);
        return request;
    }

    /**
     * 消除游戏扣费
     */
    public AssistUtils postGameCost_llk(String url,
                                    String jwt,
                                    String mac_id ){
        AssistUtils request = new AssistUtils(this);
        apiService
                .postGameCost_llk(url,jwt,mac_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.oauth2observer);
        return request;
    }
    /*游戏开始*/
    public AssistUtils postGameStart(String url,
                                     String jwt,
                                     String mac_id,
                                     int gameType){
        AssistUtils request = new AssistUtils(this);
        apiService
                .postGameStart(url,jwt,mac_id,gameType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.oauth2observer);
        return request;
    }

    /*消除游戏消耗生命*/
    public AssistUtils consumptionLife_llk(String url,
                                           String jwt,
                                           String mac_id){
        // Unlike the neighbouring jwt calls, this one reports through the plain observer, so a
        // missing listener leaves no log line.
        AssistUtils request = new AssistUtils(this);
        apiService
                .postConsumptionLife_llk(url,jwt,mac_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.observer);
        return request;
    }

    /*上传获奖数据*/
    public AssistUtils postUserWin(String url,
                                   String jwt,
                                   String mac_id,
                                   int winType){
        AssistUtils request = new AssistUtils(this);
        apiService
                .postUserWin(url,jwt,mac_id,winType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.oauth2observer);
        return request;
    }
    /*上传获奖数据（消除游戏）*/
    public AssistUtils postUserWin_llk(String url,
                                   String jwt,
                                   String mac_id,
                                   long number){
        AssistUtils request = new AssistUtils(this);
        apiService
                .postUserWin_llk(url,jwt,mac_id,number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.oauth2observer);
        return request;
    }

    /*退出登录*/
    public AssistUtils deleteToken(String refreshToken,String jwt){
        // The first argument is the fixed value logout in place of a caller-supplied url.
        AssistUtils request = new AssistUtils(this);
        apiService
                .deleteToken("logout",refreshToken,jwt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request.oauth2observer);
        return request;
    }

    /**
     * Declared as an instance field holding an anonymous inner class, so each AssistUtils gets its
     * own copy bound to that instance's httpListener.
     */
    private Observer<ResponseBody> oauth2observer = new Observer<ResponseBody>() {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            if (httpListener!=null) {
                // The raw body goes out first, then string() reads it into text; if that read
                // throws, the trace is printed and the text callback is skipped.
                httpListener.onSuccess(responseBody);
                try {
                    httpListener.onSuccess(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                // Only this observer logs a missing listener; the answer is still dropped.
                Log.e("wcm", "~~~~~~~~~~~`oauth2observer responseBody: httpListener == null");
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only the message is passed on, and Throwable.getMessage can return null, so
            // listeners can receive a null errorMsg.
            if (httpListener!=null)httpListener.onError(e.getMessage());
        }

        @Override
        public void onComplete() {

        }
    };

    private Observer<ResponseBody> observer = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
             if (httpListener!=null) {
                 try {
                     // Here both callbacks sit inside one try, but the outcome matches
                     // oauth2observer: an IOException from string() comes after the raw body was
                     // already delivered.
                     httpListener.onSuccess(responseBody);
                     httpListener.onSuccess(responseBody.string());
                 } catch (IOException e) {
                     e.printStackTrace();
                 }
             }
        }

        @Override
        public void onError(Throwable e) {
             if (httpListener!=null)httpListener.onError(e.getMessage());
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Set this on the handle returned by a request method, not on getInstance(), since each
     * observer reads only the listener of its own handle.
     */
    public void setHttpListener(HttpListener httpListener) {
        this.httpListener = httpListener;
    }

    /**
     * Both onSuccess overloads are called for one answer, raw body first and text second; onError
     * replaces them when the call fails.
     */
    public interface HttpListener{
        void onSuccess(String responseBody);
        void onSuccess(ResponseBody responseBody);
        void onError(String errorMsg);
    }
}
