/*
 * Loads one page of GameRecordBean entries through ApiUtils with RxJava. The request runs off the
 * main thread, and the ResponseBean or the error is delivered to the caller's ApiCallBack on the
 * main thread.
 */
package com.welbedor.xbwawa.games.mvp.model;

import com.welbedor.xbwawa.games.mvp.contract.GameRecordContract;
import com.welbedor.xbwawa.games.net_result.GameRecordBean;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GameRecordModel implements GameRecordContract.Model {
    @Override
    public void getGameRecord(String pagecount, String currentpage, final ApiCallBack<List<GameRecordBean>> back) {
        // Unlike appealDoll, this request sends only the two paging strings and no jwt;
        // subscribeOn and observeOn split the work between the io scheduler and the main thread.
        ApiUtils.getApi().getGameRecordCall(pagecount, currentpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<GameRecordBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<GameRecordBean>> bean) throws Exception {
                        // The whole ResponseBean, wrapper and list together, reaches the callback,
                        // which must check its contents before using the list.
                        back.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request or from parsing is passed to onFailure, so it
                        // does not fall through to RxJava's global error handler.
                        back.onFailure(throwable);
                    }
                });
    }
}
