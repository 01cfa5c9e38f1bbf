/*
 * Requests tracking info for the view's order, using the stored account, and hands the outcome
 * back to the view. A successful response whose body has errcode 0 goes to show; any other
 * response, or a network failure, goes to cancel.
 */
package com.welbedor.xbwawa.user.Logistics;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.Logistics.net_result.BaseResult;
import com.welbedor.xbwawa.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsPresenter extends MvpNullObjectBasePresenter<LogisticsView> {

    private  Call<BaseResult> call;


    public  void  getData(){

       // Called from the activity's onResume, so each resume sends a new request and replaces the
       // held call.
       call = NetClient.getNetClient().getLogisticsApi()
                .getLogistics(UserSaveDate.getSaveDate().getDate("account"),
                        getView().getOrderId());
        call.enqueue(callback);
        Log.i("ypz",call.request().toString());

    }



    /**
     * getView() comes from the null-object base presenter, so a result arriving after the view
     * detaches is not passed to a null reference.
     */
    private Callback<BaseResult> callback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            if (response.isSuccessful() && response.body() != null &&  response.body().getErrcode()==0){
                BaseResult baseResult = response.body();

                getView().show(baseResult);

            }else {
                getView().cancel();
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable throwable) {
            getView().cancel();
        }
    };

}
