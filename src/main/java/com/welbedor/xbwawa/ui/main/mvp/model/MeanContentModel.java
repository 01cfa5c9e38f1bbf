/*
 * Fetches a FreeBean list for a classification id, passing the parsed ResponseBean or the error to
 * the caller's ApiCallBack. The request runs on the io scheduler, and the results arrive on the
 * Android main thread.
 */
package com.welbedor.xbwawa.ui.main.mvp.model;

import android.util.Log;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.MeanContentContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MeanContentModel implements MeanContentContract.Model {
    @Override
    public void getClassIfcationList(String id, String sort, String js, final ApiCallBack<List<FreeBean>> apiCallBack) {
        // Logs the three arguments at error level on every call, joined by dashes. For example, id
        // 5, sort 1 and js x log as 5---1-----x.
        Log.e("gaodayeaaaaa", id + "---" + sort + "-----" + js);
        // sort is the page number; "20180211" is a fixed version argument.
        Observable<ResponseBean<List<FreeBean>>> observable = ApiUtils.getApi().getClassRoomList(id, sort, js, "20180211");
        // subscribeOn moves the request off the main thread, and observeOn brings both consumers
        // back to it. The error consumer keeps failures from reaching RxJava's global handler.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<FreeBean>> classIfcationBeanResponseBean) throws Exception {
                        apiCallBack.onResponse(classIfcationBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }
}
