/*
 * Requests the mall URL for a token and hands the outcome to the caller's ApiCallBack. The request
 * runs on the IO scheduler, and both the reply and any error are delivered on the Android main
 * thread, so the callback may touch views directly.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.IntegralMallContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Model for the points mall web page: asks get_duiba_url/ for the mall address.
 */
public class IntegralMallModel implements IntegralMallContract.Model {
    @Override
    public void getMallUrl(String token, final ApiCallBack<String> callBack) {
        ApiUtils.getApi().getIntegralMallUrl(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> bean) throws Exception {
                        // Hands on the whole ResponseBean; splitting it into data or an error is
                        // left to ApiCallBack.
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Transport errors arrive here instead of being thrown, and go to the same
                        // callback.
                        callBack.onFailure(e);
                    }
                });
    }
}
