/*
 * Loads a list of room trophies for a status and a token, choosing one of two endpoints by type.
 * Both branches run the same RxJava pipeline: the call runs on the io scheduler, and the whole
 * ResponseBean or the error goes to the caller's ApiCallBack on the main thread. Only the endpoint
 * differs, so status and error handling happen in the callback.
 */
package com.welbedor.xbwawa.ui.main.mvp.model;

import com.welbedor.xbwawa.games.net_result.RoomTrophy;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.FetChingRecordsContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FetChingRecordsModel implements FetChingRecordsContract.Model {
    @Override
    public void getRecords(String staus, String jwt,int type, final ApiCallBack<List<RoomTrophy>> apiCallBack) {
        // Only exactly 1 picks the lucky endpoint. For example, type 1 calls
        // getRoomTrophiesCall_Lucky, while 0, 2 or any negative value falls through to
        // getRoomTrophiesCall.
        if (1==type){
            Observable<ResponseBean<List<RoomTrophy>>> observable = ApiUtils.getApi().getRoomTrophiesCall_Lucky(staus,jwt);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<List<RoomTrophy>>>() {
                        @Override
                        public void accept(ResponseBean<List<RoomTrophy>> freeBeanResponseBean) throws Exception {
                            // The ResponseBean is forwarded unchecked; the callback decides what
                            // counts as success.
                            apiCallBack.onResponse(freeBeanResponseBean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            apiCallBack.onFailure(throwable);
                        }
                    });
        }else{
            // Same pipeline as the branch above, so keep the two in step when changing threading
            // or error routing.
            Observable<ResponseBean<List<RoomTrophy>>> observable = ApiUtils.getApi().getRoomTrophiesCall(staus,jwt);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<List<RoomTrophy>>>() {
                        @Override
                        public void accept(ResponseBean<List<RoomTrophy>> freeBeanResponseBean) throws Exception {
                            apiCallBack.onResponse(freeBeanResponseBean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            apiCallBack.onFailure(throwable);
                        }
                    });
        }

    }
}
