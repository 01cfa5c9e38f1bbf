/*
 * Fetches a NewWelfareBean list for a token and forwards the parsed ResponseBean or the error to
 * the caller's ApiCallBack. The request runs on the io scheduler, and both outcomes arrive on the
 * main thread.
 */
package com.welbedor.xbwawa.ui.main.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.main.bean.NewWelfareBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.NewWelfareContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewWelfareModel implements NewWelfareContract.Model {
    @Override
    public void getNewWelfareData(String jwt, final ApiCallBack<List<NewWelfareBean>> apiCallBack) {
        Observable<ResponseBean<List<NewWelfareBean>>> observable = ApiUtils.getApi().getNewWelfare(jwt);
        // The whole ResponseBean is forwarded unchecked, so the callback decides what counts as
        // success. Errors go to onFailure instead of RxJava's global handler.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<NewWelfareBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<NewWelfareBean>> newWelfareBeanResponseBean) throws Exception {
                        apiCallBack.onResponse(newWelfareBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }
}
