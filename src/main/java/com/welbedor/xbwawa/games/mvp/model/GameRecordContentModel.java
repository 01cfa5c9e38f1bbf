/*
 * Sends an appealDoll request for a room and a game through ApiUtils, adding the stored jwt value.
 * The ResponseBean or the error then reaches the ApiCallBack on the main thread.
 */
package com.welbedor.xbwawa.games.mvp.model;

import com.welbedor.xbwawa.games.mvp.contract.GameRecordContentContract;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.user.UserSaveDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GameRecordContentModel implements GameRecordContentContract.Model {
    @Override
    public void appealDoll(String roomId, String gameId, String time, String reason, final ApiCallBack back) {
        // The jwt is read from UserSaveDate each time this runs, so every request carries whatever
        // value is saved at that moment; the ResponseBean and ApiCallBack here are used without a
        // data type.
        ApiUtils.getApi().appealDoll(roomId, gameId, time, reason, UserSaveDate.getSaveDate().getDate("jwt"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        // The raw ResponseBean goes to the callback as it is; deciding success
                        // from its contents is up to the caller.
                        back.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures such as a lost connection end here, so the caller hears of them
                        // through onFailure rather than through RxJava's global error handler.
                        back.onFailure(throwable);
                    }
                });
    }
}
