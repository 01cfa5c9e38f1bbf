/*
 * Runs the two collect-progress network requests through ApiUtils.getApi(), each as an RxJava
 * chain that subscribes on the io scheduler and delivers on the Android main thread. Both methods
 * pass the server's ResponseBean, or the thrown error, to the caller's ApiCallBack without
 * inspecting it. Deciding what counts as success is left to that callback and to the presenter
 * that supplies it.
 */
package com.welbedor.xbwawa.ui.my.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.my.bean.CollectprogressBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.CollectprgressContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectprgressModel implements CollectprgressContract.Model {
    @Override
    public void getCollectProgress(String account, String jwt, final ApiCallBack<List<CollectprogressBean>> callBack) {
        // Subscribing starts the request at once. subscribeOn keeps the blocking call off the UI
        // thread, and observeOn makes both consumers run on the main thread, where view updates
        // are allowed.
        ApiUtils.getApi().getGiftInfo(account,jwt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<CollectprogressBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<CollectprogressBean>> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }

    @Override
    public void changeGift(String account, String jwt, final ApiCallBack callBack) {
        // Uses the same threading as getCollectProgress; the raw ResponseBean type means the
        // callback gets no typed data, only the outcome.
        ApiUtils.getApi().changeGift(account,jwt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }
}
