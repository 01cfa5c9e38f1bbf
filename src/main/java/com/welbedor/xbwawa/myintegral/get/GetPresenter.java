/*
 * Fetches point records for an account with Retrofit and passes a successful list to the attached
 * GetView. showData enqueues the request. The shared callback sets the data only when the HTTP
 * call succeeds with a body and errcode 0. Every other outcome leaves the view untouched, and
 * transport failures are only logged.
 */
package com.welbedor.xbwawa.myintegral.get;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.myintegral.net_result.GetIntergral;
import com.welbedor.xbwawa.net.NetClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetPresenter extends MvpNullObjectBasePresenter<GetView> {
    private GetIntergral getIntergral;
    /**
     * Holds the latest call. A new showData call replaces it without cancelling the earlier one.
     */
    private Call<GetIntergral> call;
    private Callback<GetIntergral> callback = new Callback<GetIntergral>() {
        @Override
        public void onResponse(Call<GetIntergral> call, Response<GetIntergral> response) {
            if (response.isSuccessful() && response.body() != null) {
                getIntergral = response.body();
               if (getIntergral.getErrcode() == 0) {
                   // With the Mosby null-object base, getView() is never null, so no check is
                   // needed even when no view is attached.
                   getView().showData(getIntergral.getDatas());
               }
            }
        }
        @Override
        public void onFailure(Call<GetIntergral> call, Throwable t) {
            Log.i("ypz", String.valueOf(t.getMessage()));
        }
    };



    public void showData(String account) {
        call = NetClient.getNetClient().getIntergralApi().getIntergral(account);
        call.enqueue(callback);
    }
}
