/*
 * Wraps three card-bag endpoints of ApiUtils.getApi() in the same RxJava pattern: the request runs
 * on the io scheduler, the result is observed on the Android main thread, and the ResponseBean or
 * Throwable goes straight to the caller's ApiCallBack. The methods share no state and need no call
 * order, and each starts its request as soon as it subscribes.
 */
package com.welbedor.xbwawa.ui.my.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.my.bean.CardTypeBean;
import com.welbedor.xbwawa.ui.my.bean.CardbagBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.MyCardbagContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyCardbagModel implements MyCardbagContract.Model {

    @Override
    public void getCardList(String account, int score, String sort, String jwt, final ApiCallBack<List<CardbagBean>> callBack) {
        // Arguments reach getCardBagList in the order received. score is an int and sort is a
        // string, and both are passed as given with no checking here.
        ApiUtils.getApi().getCardBagList(account,score,sort,jwt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<CardbagBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<CardbagBean>> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }

    @Override
    public void getCardType(String account, final ApiCallBack<List<CardTypeBean>> callBack) {
        // Sends only the account, with no jwt, unlike getCardList.
        ApiUtils.getApi().getCardType(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<CardTypeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<CardTypeBean>> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any failure of the card-type request reaches the callback here as a
                        // Throwable.
                        callBack.onFailure(e);
                    }
                });
    }

    @Override
    public void changeCardType(String account, int cardType, final ApiCallBack callBack) {
        // The cardType int goes to changeCardstate. Because the response type is raw, callers act
        // only on the outcome, not on a typed payload.
        ApiUtils.getApi().changeCardstate(account,cardType)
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
