/*
 * Loads the recharge bill list. showData builds a get_score_bills request for the given name, logs
 * its URL and enqueues it. The shared callback passes the body to the view only for a successful
 * HTTP response whose errcode is 0. Failures are logged; other responses are dropped without
 * notice.
 */
package com.welbedor.xbwawa.bill.recharge;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.bill.recharge.net_result.Result;
import com.welbedor.xbwawa.net.NetClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechagragePrsesenter extends MvpNullObjectBasePresenter<RecharageView> {
    /**
     * Holds only the latest request; each showData call replaces it.
     */
    private Call<Result> resultCall;
    private Callback<Result> callback = new Callback<Result>() {
        @Override
        public void onResponse( Call<Result> call, Response<Result> response ) {
            if (response.isSuccessful()){
                Result result=response.body();
                if (result!=null && result.getErrcode()==0){
                        // MvpNullObjectBasePresenter supplies a no-op view when none is attached,
                        // so a response that arrives after the screen is gone is ignored.
                        getView().showData(result);
                }
            }
        }
        @Override
        public void onFailure( Call<Result> call, Throwable t ) {
            Log.i("ypz","onFailure" + t.getMessage());
        }
    };
    public void showData(String name){
        resultCall=NetClient.getNetClient().getRechargeApi().get_score_bills(name);
        Log.i("ypz",resultCall.request().url().toString());
        resultCall.enqueue(callback);
    }
}
