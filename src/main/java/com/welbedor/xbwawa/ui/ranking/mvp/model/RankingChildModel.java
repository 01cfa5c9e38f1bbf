/*
 * Requests a ranking list for an account and a type and reports the outcome through an
 * ApiCallBack. The type string picks the endpoint: "1" to "4" call getRanking, and anything else
 * calls getRankMacList. Both requests subscribe on the io scheduler and observe on the Android
 * main thread, so the callback runs on the UI thread.
 */
package com.welbedor.xbwawa.ui.ranking.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.ranking.bean.RankingChildBean;
import com.welbedor.xbwawa.ui.ranking.mvp.contract.RankingChildContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RankingChildModel implements RankingChildContract.Model {
    @Override
    public void getRanking(String account, String type, final ApiCallBack<List<RankingChildBean>> callBack) {
        // Putting the literal first keeps a null type from throwing; null, "5" or "" all take the
        // getRankMacList branch.
        if ("1".equals(type)||"2".equals(type)||"3".equals(type)||"4".equals(type)){
            ApiUtils.getApi().getRanking(account,type).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<List<RankingChildBean>>>() {
                        @Override
                        public void accept(ResponseBean<List<RankingChildBean>> bean) throws Exception {
                            // The whole ResponseBean is passed on as received; this model does not
                            // inspect its contents.
                            callBack.onResponse(bean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Any error from the request stream arrives here instead of being
                            // thrown to the caller of getRanking.
                            callBack.onFailure(e);
                        }
                    });
        }else {
            ApiUtils.getApi().getRankMacList(account,type).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<List<RankingChildBean>>>() {
                        @Override
                        public void accept(ResponseBean<List<RankingChildBean>> bean) throws Exception {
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
}
