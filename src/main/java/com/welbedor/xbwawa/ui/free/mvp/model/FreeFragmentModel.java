/*
 * Implements the free-list Model by calling getFree2List on the API. The request runs on the IO
 * scheduler and its result is delivered on the Android main thread. A successful ResponseBean goes
 * unchanged to callBack.onResponse and any error goes to callBack.onFailure, so the callback runs
 * on the main thread in both cases.
 */
package com.welbedor.xbwawa.ui.free.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.free.mvp.contract.FreeFragmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FreeFragmentModel implements FreeFragmentContract.Model {
    @Override
    public void getInDex(String type, String id, String page, final ApiCallBack<List<FreeBean>> callBack) {
        ApiUtils.getApi().getFree2List( type,"" , page,  "20180211")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<FreeBean>> freeBeanResponseBean) throws Exception {
                        // Passes the whole ResponseBean on as it is; checking its status is left
                        // to the callback.
                        callBack.onResponse(freeBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
