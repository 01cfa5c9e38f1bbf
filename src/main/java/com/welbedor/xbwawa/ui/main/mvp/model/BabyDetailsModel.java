/*
 * Fetches baby details through the shared API object and passes the outcome to the caller's
 * ApiCallBack. The request runs on RxJava's io scheduler, and both the response and any error are
 * delivered on the Android main thread, so the callback can update views directly.
 */
package com.welbedor.xbwawa.ui.main.mvp.model;

import android.util.Log;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.main.bean.BabyDetailsBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.BabyDetailsContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BabyDetailsModel implements BabyDetailsContract.Model {
    @Override
    public void getBabyDetails(String id, String jwt, final ApiCallBack<BabyDetailsBean> apiCallBack) {
        Observable<ResponseBean<BabyDetailsBean>> observable = ApiUtils.getApi().getBabyDetails(id,jwt);
        // subscribeOn keeps the network call off the main thread, and observeOn switches back to
        // it before either consumer runs.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<BabyDetailsBean>>() {
                    @Override
                    public void accept(ResponseBean<BabyDetailsBean> responseBean) throws Exception {
                        // Logs the server message at error level for every response, successful or
                        // not. Because of the string concatenation, a null message prints as
                        // "null" instead of throwing.
                        Log.e("数据啊",responseBean.getMsg()+"消息");
                        apiCallBack.onResponse(responseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }
}
