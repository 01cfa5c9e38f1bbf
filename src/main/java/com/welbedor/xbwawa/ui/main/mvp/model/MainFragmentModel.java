/*
 * Implements the main screen's network calls in two styles. getInDex and getInDexList use RxJava
 * observables that run on the io scheduler and report a parsed ResponseBean through ApiCallBack on
 * the main thread. The other calls use Retrofit's enqueue with raw ResponseBody results and report
 * through CustomApiCallBack: the whole Response on success, and only a string on failure. No state
 * is kept between calls, and each method starts an independent request.
 */
package com.welbedor.xbwawa.ui.main.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.CustomApiCallBack;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.bean.MainFragmentBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.MainFragmentContract;
import com.welbedor.xbwawa.user.UserSaveDate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragmentModel implements MainFragmentContract.Model {
    @Override
    public void getInDex(String jwt, final ApiCallBack<MainFragmentBean> apiCallBack) {
        // The jwt is sent as given; checking the response code is left to the callback's
        // onResponse.
        Observable<ResponseBean<MainFragmentBean>> observable = ApiUtils.getApi().getIndex(jwt);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MainFragmentBean>>() {
                    @Override
                    public void accept(ResponseBean<MainFragmentBean> mainFragmentBeanResponseBean) throws Exception {
                        apiCallBack.onResponse(mainFragmentBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error consumer catches failures so they reach the callback. Without
                        // it, RxJava would send the error to its global handler.
                        apiCallBack.onFailure(throwable);
                    }
                });
    }

    @Override
    public void getInDexList(String type, String jwt, String platform, final ApiCallBack<List<FreeBean>> apiCallBack) {
        // Sends the token twice: jwt is the caller's argument, and the last argument is re-read
        // from UserSaveDate under the key "jwt", so the two can differ if the saved value has
        // changed. The literal is the same one MeanContentModel passes.
        Observable<ResponseBean<List<FreeBean>>> observable = ApiUtils.getApi().getFreeList(type, jwt, platform,"20180211", UserSaveDate.getSaveDate().getDate("jwt"));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<FreeBean>> freeBeanResponseBean) throws Exception {
                        apiCallBack.onResponse(freeBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }

    @Override
    public void getAllVirtualMachines(String nowVersion,String token,final CustomApiCallBack apiCallBack) {
        // enqueue starts the call asynchronously and reports through Retrofit's Callback instead
        // of an observable, so no schedulers are set here.
        ApiUtils.getApi().getAllVirtualMachines(nowVersion,token).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit calls onResponse for any HTTP reply, including error status
                        // codes. The full Response is passed on, so the callback has to check the
                        // code or the body itself.
                        apiCallBack.onSuccesResponse(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Only the message text is passed on, and getMessage may be null.
                        // score_or_coin and the get_configs calls pass toString instead, which
                        // also includes the exception class name.
                        apiCallBack.onFailureResponse(t.getMessage());
                    }
                });
    }

    @Override
    public void score_or_coin(final CustomApiCallBack apiCallBack) {
        ApiUtils.getApi().score_or_coin().
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        apiCallBack.onSuccesResponse(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // onFailure covers transport and conversion errors, not HTTP error codes,
                        // which arrive in onResponse.
                        apiCallBack.onFailureResponse(t.toString());
                    }
                });
    }

    @Override
    public void get_configs_version(String version, final CustomApiCallBack apiCallBack) {
        // Sends the caller's version to get_configs, and the raw Response goes back unread for the
        // caller to parse.
        ApiUtils.getApi().get_configs(version).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        apiCallBack.onSuccesResponse(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        apiCallBack.onFailureResponse(t.toString());
                    }
                });
    }

    @Override
    public void get_configs_downloadUrl(String version, final CustomApiCallBack apiCallBack) {
        // This is the same get_configs request as get_configs_version, with the same forwarding;
        // the two differ only in which callback the caller supplies.
        ApiUtils.getApi().get_configs(version).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        apiCallBack.onSuccesResponse(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        apiCallBack.onFailureResponse(t.toString());
                    }
                });
    }

    @Override
    public void get_phoneAndEmail(final CustomApiCallBack apiCallBack) {
        // Takes no arguments, so the request carries nothing from the caller. Like
        // getAllVirtualMachines, it reports failures with getMessage.
        ApiUtils.getApi().get_phoneAndEmail().
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        apiCallBack.onSuccesResponse(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        apiCallBack.onFailureResponse(t.getMessage());
                    }
                });
    }
}
