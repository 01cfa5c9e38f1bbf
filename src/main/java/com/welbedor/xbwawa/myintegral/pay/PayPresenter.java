/*
 * Presenter that fetches the spending records through IntergralApi and hands them to PayView.
 * showData builds the Retrofit call and enqueues it. The callback runs on the main thread, because
 * NetClient sets that executor, and pushes the list to the view only when the response succeeded,
 * has a body and carries errcode 0.
 */
package com.welbedor.xbwawa.myintegral.pay;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.myintegral.net_result.PayIntergral;
import com.welbedor.xbwawa.net.NetClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter extends MvpNullObjectBasePresenter<PayView> {
    /**
     * Holds the most recent call, which is overwritten by each showData invocation.
     */
    private Call<PayIntergral> call;
    private PayIntergral payIntergral;
    public void showData(String account){
        call = NetClient.getNetClient().getIntergralApi().payIntergralCall(account);
        Log.i("ypz", call.request().url().toString());
        call.enqueue(callback);
        Log.i("ypz", call.request().url().toString());
    }
    /**
     * A single callback instance is shared by every call this presenter makes.
     */
    private Callback<PayIntergral> callback = new Callback<PayIntergral>() {
        @Override
        public void onResponse(Call<PayIntergral> call, Response<PayIntergral> response) {
            // A non-2xx status, an empty body or a nonzero errcode leaves the view untouched.
            // Those cases are only logged, or not reported at all.
            if (response.isSuccessful() && response.body() != null)
            {
                payIntergral=response.body();
                Log.i("ypz", String.valueOf(payIntergral.getErrcode()));
                if (payIntergral.getErrcode()==0) {
                    Log.i("ypz", "ssssss");

                    // MvpNullObjectBasePresenter returns a no-op view when none is attached, so a
                    // response that arrives after the fragment detaches is dropped.
                    getView().showData(payIntergral.getDatas());
                }
            }

        }

        @Override
        public void onFailure(Call<PayIntergral> call, Throwable t) {
            Log.i("ypz",String.valueOf(t.getMessage()));
        }
    };
}
