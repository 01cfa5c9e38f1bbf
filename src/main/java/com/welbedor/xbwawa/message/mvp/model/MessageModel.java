/*
 * Makes the three message API calls through ApiUtils.getApi() and hands each outcome to the given
 * ApiCallBack. Every call is subscribed at once, runs on an RxJava io thread and is observed on
 * the Android main thread, so callbacks may touch views directly. A response goes to onResponse
 * and any error to onFailure, with no checks in between, so deciding whether a response means
 * success is left to the callback. The three methods differ only in endpoint and arguments:
 * deleteMsg also sends the saved "jwt" value.
 */
package com.welbedor.xbwawa.message.mvp.model;

import com.welbedor.xbwawa.message.bean.MessageBean;
import com.welbedor.xbwawa.message.mvp.contract.MessageContract;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.user.UserSaveDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageModel implements MessageContract.Model {
    @Override
    public void getMsgList(String account, String page, final ApiCallBack<List<MessageBean>> callback) {
        ApiUtils.getApi()
                .getMessage(account, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<MessageBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<MessageBean>> listResponseBean) throws Exception {
                        // The whole ResponseBean is passed on, status and list together, for the
                        // callback to inspect.
                        callback.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors arrive here instead of in onResponse, on the
                        // main thread.
                        callback.onFailure(throwable);
                    }
                });
    }

    @Override
    public void updateMsgStatus(String account, String msgId, final ApiCallBack callback) {
        // Only the account and message id are sent to mark a message as read.
        ApiUtils.getApi().upStatus(account, msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        callback.onResponse(responseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable);
                    }
                });
    }

    @Override
    public void deleteMsg(String account, String msgId, final ApiCallBack callback) {
        // Besides account and id, the saved "jwt" value is sent; MessageActivity passes id "0" to
        // delete every message.
        ApiUtils.getApi()
                .deleteMsg(account, msgId, UserSaveDate.getSaveDate().getDate("jwt"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        callback.onResponse(responseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable);
                    }
                });
    }
}
