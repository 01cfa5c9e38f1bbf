/*
 * Sends the saved user id and a device push token to the server through ApiUtils. The request runs
 * on an IO thread, and its result is logged on the main thread. The other private methods hold
 * only a log line or nothing.
 */
package com.welbedor.xbwawa.google.fcm;

import android.util.Log;

import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.push.beans.PushTokenBeans;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyFirebaseMessagingService {

    private static final String TAG = "wcm";



    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }



    /**
     * Reads the account from UserSaveDate under MyConstants.userid and the stored "jwt" value,
     * then passes both with the token to setTokenByUserid. Nothing is sent when either the account
     * or the token is null.
     */
    private void sendRegistrationToServer(final String deviceToken) {
        final String account = UserSaveDate.getSaveDate().getDate(MyConstants.userid);


        if (account != null && deviceToken != null) {
            Log.e(TAG, "setDeviceTokenbyUserIdHandler account:"+account+" deviceToken:"+deviceToken);
            String jwt = UserSaveDate.getSaveDate().getDate("jwt");
            ApiUtils.getApi().setTokenByUserid(account, deviceToken, jwt)
                    .subscribeOn(Schedulers.io())//io线程，事件的发出线程
                    .observeOn(AndroidSchedulers.mainThread())//主线程，事件的接收线程
                    .subscribe(new Consumer<ResponseBean<PushTokenBeans>>() {
                        // The success consumer only logs the errcode of the ResponseBean; the
                        // PushTokenBeans payload is not read.
                        @Override
                        public void accept(ResponseBean<PushTokenBeans> pushTokenBeansResponseBean) throws Exception {
                            //在主线程中回调

                            Log.e(TAG, "setDeviceTokenbyUserIdHandler pushTokenBeansResponseBean: " + pushTokenBeansResponseBean.getErrcode());
                        }
                    }, new Consumer<Throwable>() {
                        // Network and server failures arrive here and are only logged, so this
                        // code never retries a failed registration.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(TAG, "setDeviceTokenbyUserIdHandler e:"+throwable.toString());
                        }
                    });
        }

    }

    private void scheduleJob() {
    }
}
