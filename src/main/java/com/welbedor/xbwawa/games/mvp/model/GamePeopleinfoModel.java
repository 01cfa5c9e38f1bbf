/*
 * Runs the paged request for a room's GamePeopleinfoBean list through ApiUtils and RxJava. It
 * passes the whole ResponseBean, or the error, to the caller's ApiCallBack on the Android main
 * thread, so the caller can update views directly.
 */
package com.welbedor.xbwawa.games.mvp.model;

import com.welbedor.xbwawa.games.mvp.contract.GamePeopleinfoContract;
import com.welbedor.xbwawa.games.net_result.GamePeopleinfoBean;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GamePeopleinfoModel implements GamePeopleinfoContract.Model {
    @Override
    public void onGetGamePinfo(String roomId, String pagecount, String currentpage, final ApiCallBack<List<GamePeopleinfoBean>> back) {
        // subscribeOn puts the request on the io scheduler and observeOn moves both consumers to
        // the main thread; swapping their roles would run the network call on the UI thread.
        ApiUtils.getApi().getGamePInfo(roomId, pagecount, currentpage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<GamePeopleinfoBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<GamePeopleinfoBean>> bean) throws Exception {
                        // The ResponseBean is passed on unchecked, so reading its status and its
                        // list is left to the callback.
                        back.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors arrive here rather than in onResponse;
                        // without this consumer RxJava would send them to its global error handler
                        // instead of the caller.
                        back.onFailure(throwable);
                    }
                });
    }
}
