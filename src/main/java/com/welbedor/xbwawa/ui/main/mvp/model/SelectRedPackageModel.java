/*
 * Fetches a RedpackageBean list for a token and forwards the parsed ResponseBean or the error to
 * the caller's ApiCallBack. The request runs on the io scheduler, and both outcomes arrive on the
 * main thread.
 */
package com.welbedor.xbwawa.ui.main.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.main.bean.RedpackageBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.SelectRedPackageContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectRedPackageModel implements SelectRedPackageContract.Model {
    @Override
    public void getRedPackageData(String jwt, final ApiCallBack<List<RedpackageBean>> apiCallBack) {
        Observable<ResponseBean<List<RedpackageBean>>> observable = ApiUtils.getApi().getRedPackagelist(jwt);
        // observeOn makes sure both consumers run on the main thread. Because an error consumer is
        // given, failures reach onFailure instead of RxJava's global handler.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<RedpackageBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<RedpackageBean>> listResponseBean) throws Exception {
                        apiCallBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }
}
