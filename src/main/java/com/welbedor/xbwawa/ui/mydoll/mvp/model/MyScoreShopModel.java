/*
 * Supplies the score shop screen with two independent requests: a paged list of ScoreDollBean
 * items and a header bean holding banner and navigation data. Each builds its call from
 * ApiUtils.getApi(), runs it on the io scheduler, observes on the Android main thread, and
 * forwards either the ResponseBean to onResponse or the Throwable to onFailure of the given
 * callback. Neither method keeps state, so they may be called together or in any order.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.mydoll.bean.MyScoreHeadBean;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MyScoreShopContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyScoreShopModel implements MyScoreShopContract.Model{
    /**
     * page is an int passed straight to getScoreDollList; no bounds are checked here.
     */
    @Override
    public void getScoreShop(String token, int page, final ApiCallBack<List<ScoreDollBean>> callBack) {
        ApiUtils.getApi().getScoreDollList(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<ScoreDollBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<ScoreDollBean>> bean) throws Exception {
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
     * Takes only the token; the whole header arrives as one MyScoreHeadBean that the presenter
     * later splits into banner and nav lists.
     */
    @Override
    public void getMyScoreBanner(String token, final ApiCallBack<MyScoreHeadBean> callBack) {
        ApiUtils.getApi().getMyScoreBanner(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MyScoreHeadBean>>() {
                    @Override
                    public void accept(ResponseBean<MyScoreHeadBean> bean) throws Exception {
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
