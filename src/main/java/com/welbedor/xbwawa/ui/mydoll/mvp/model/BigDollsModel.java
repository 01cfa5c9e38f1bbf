/*
 * Fetches one page of big-doll records for a token and hands the raw response back through an
 * ApiCallBack. The request from ApiUtils.getApi() runs on RxJava's io scheduler and is observed on
 * the Android main thread, so the response and any error both reach the callback on the UI thread.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.mydoll.bean.BigdollsBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.BigDollsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BigDollsModel implements BigDollsContract.Model{
    @Override
    public void getBigdolls(String token, String page, final ApiCallBack<List<BigdollsBean>> callBack) {
        ApiUtils.getApi().getBigdolls(token,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<BigdollsBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<BigdollsBean>> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    // Without this error consumer, a network or parsing failure would go to
                    // RxJava's global error handler instead of the callback's onFailure.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }
}
