/*
 * Loads one page of score-shop items filtered by a type string and returns the raw ResponseBean
 * through an ApiCallBack. The request runs on the io scheduler, and its result or error is
 * observed on the Android main thread.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MyScoreShopChildContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyScoreShopChildModel implements MyScoreShopChildContract.Model{
    /**
     * page is an int here and is forwarded with type unchanged to getScoreClassroom, an endpoint
     * separate from the parent shop's getScoreDollList.
     */
    @Override
    public void getShopList(String token, int page, String type, final ApiCallBack<List<ScoreDollBean>> callBack) {
        ApiUtils.getApi().getScoreClassroom(token,page,type)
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
}
