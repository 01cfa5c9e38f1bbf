/*
 * Requests an order's tracking steps through NetClient's myOrderApi, using the saved "account"
 * value and the order id, and passes them to the view. Only a successful response with a body and
 * errcode 0 reaches the view. Any other result is dropped.
 */
package com.welbedor.xbwawa.user.myorder.express;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.net_result.MyExpressResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpressPresenter extends
        MvpNullObjectBasePresenter<ExpressView> {
    /**
     * Holds only the latest request; each call to show replaces it.
     */
    private Call<MyExpressResult> myExpressResultCall;
    /**
     * One callback object serves every request. The null-object base presenter hands back a no-op
     * view when none is attached, so a late reply does not need a null check.
     */
    private Callback<MyExpressResult> myExpressResultCallback = new Callback<MyExpressResult>() {
        @Override
        public void onResponse(Call<MyExpressResult> call, Response<MyExpressResult> response) {
            if (response.isSuccessful() && response != null) {
                if (null != response.body() && response.body().getErrcode() == 0) {
                    getView().show(response.body().getExpressDatas());
                }
            }
        }

        // Network failures are ignored, and the view is not told.
        @Override
        public void onFailure(Call<MyExpressResult> call, Throwable throwable) {
            //没网络
        }
    };
    public void show(String orderId){
        myExpressResultCall=NetClient.getNetClient().myOrderApi()
                .myExpressResultCall(UserSaveDate.getSaveDate().getDate("account")
                ,orderId);
        // Logs the full request URL under the "ypz" tag before sending.
        Log.i("ypz",myExpressResultCall.request().url().toString());
        // Sends the request asynchronously; the result arrives through myExpressResultCallback.
        myExpressResultCall.enqueue(myExpressResultCallback);
    }
}
