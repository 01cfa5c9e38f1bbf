/*
 * Fetches the exchange-shop data with one RxJava request that runs on the io scheduler and is
 * observed on the Android main thread. It hands either the ResponseBean or the error to the
 * supplied ApiCallBack without inspecting it.
 */
package com.welbedor.xbwawa.ui.my.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.my.bean.ExchangeShopBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.ExchangeShopContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ExchangeShopModel implements ExchangeShopContract.Model {
    @Override
    public void getGift(String account, String jwt, final ApiCallBack<ExchangeShopBean> callBack) {
        ApiUtils.getApi().getGifts(account, jwt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ExchangeShopBean>>() {
                    @Override
                    public void accept(ResponseBean<ExchangeShopBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors raised by the request or by its conversion arrive here as a
                        // Throwable, not as a ResponseBean.
                        callBack.onFailure(e);
                    }
                });
    }
}
