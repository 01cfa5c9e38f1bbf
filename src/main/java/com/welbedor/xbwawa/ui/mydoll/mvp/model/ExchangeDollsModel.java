/*
 * Wraps two network calls for the doll-exchange screen: loading a list of Trophy items by id, and
 * submitting an exchange that sends a set of ids plus a target id. Both run the request on the io
 * scheduler and deliver to the ApiCallBack on the Android main thread, passing the full
 * ResponseBean to onResponse and any Throwable to onFailure. The two calls share no state and can
 * run in any order.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.ExchangeDollsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExchangeDollsModel implements ExchangeDollsContract.Model{
    @Override
    public void getWawaList(String token, String id, final ApiCallBack<List<Trophy>> callBack) {
        ApiUtils.getApi().getWawaList(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<Trophy>>>() {
                    @Override
                    public void accept(ResponseBean<List<Trophy>> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }

    /**
     * Uses a raw ApiCallBack and ResponseBean because the caller ignores the payload; ids and id
     * are forwarded to dollstobigdoll in that order.
     */
    @Override
    public void ExchangeBigDolls(String token, String ids, String id, final ApiCallBack callBack) {
        ApiUtils.getApi().dollstobigdoll(token,ids,id)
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
