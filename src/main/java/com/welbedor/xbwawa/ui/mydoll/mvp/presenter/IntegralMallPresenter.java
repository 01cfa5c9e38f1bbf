/*
 * Fetches a string result for the mall view through IntegralMallModel and passes it to
 * ongetUrlSuccess when getView() is non-null.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.presenter;

import android.util.Log;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.IntegralMallContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.model.IntegralMallModel;

public class IntegralMallPresenter extends BasePresenter<IntegralMallContract.View> implements IntegralMallContract.Presenter{
    private IntegralMallModel model = new IntegralMallModel();

    public IntegralMallPresenter(IntegralMallContract.View view) {
        super(view);
    }

    @Override
    public void getMallUrl(String token) {
        model.getMallUrl(token, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String result, String msg) {
                if(getView() != null){
                    getView().ongetUrlSuccess(result);
                }
            }

            // On failure the view is never told; the message is only written to the Android log at
            // error level under the tag mall_debug.
            @Override
            protected void onFailure(String msg) {
                Log.e("mall_debug",msg);
            }
        });
    }
}
