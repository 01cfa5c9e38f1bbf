/*
 * Runs the two network requests behind the exchange screen with Retrofit's asynchronous enqueue.
 * getData fetches the item list for the saved account and passes it to showData; change submits
 * one item id and calls showResult when the reply's errcode is 0. Failures and non-zero codes are
 * ignored, so the view hears nothing then. The Mosby null-object base presenter gives a no-op view
 * when none is attached, so late callbacks need no null check.
 */
package com.welbedor.xbwawa.exchange;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.exchange.net_result.ExchangeItem;
import com.welbedor.xbwawa.exchange.net_result.Item;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.trophy.net_result.ExchangeResult;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangePresenter extends MvpNullObjectBasePresenter<ExchangeView> {
    private int index;
    private Call<ExchangeItem> exchangeItemCall;
    private Call<ExchangeResult> exchangeResultCall;
    private List<Item> datas;
    private int scource;
    private int curry;

    public void getData(){
        // The second argument is sent as the shopid query parameter, fixed at 1.
        exchangeItemCall = NetClient.getNetClient().exchangeApi().itemCall(UserSaveDate.getSaveDate().getDate("account"),1);
        exchangeItemCall.enqueue(exchangeItemCallback);
        Log.i("ypz", exchangeItemCall.request().url().toString());
    }

    public void change(String shopid,int index){
        this.index = index;
        exchangeResultCall = NetClient.getNetClient().exchangeApi().exchangeResultCall(UserSaveDate.getSaveDate().getDate("account"),shopid);
        exchangeResultCall.enqueue(exchangeResultCallback);
        Log.i("ypz", exchangeResultCall.request().url().toString());
    }

    private Callback<ExchangeResult> exchangeResultCallback = new Callback<ExchangeResult>() {
        @Override
        public void onResponse(Call<ExchangeResult> call, Response<ExchangeResult> response) {
            // Requires both a successful HTTP status and a parsed body before checking errcode.
            if (response.isSuccessful()&&response.body()!=null){
                if (response.body().getErrcode()==0)
                    getView().showResult(scource,curry);
            }
        }

        @Override
        public void onFailure(Call<ExchangeResult> call, Throwable t) {

        }
    };

    private Callback<ExchangeItem> exchangeItemCallback = new Callback<ExchangeItem>() {
        @Override
        public void onResponse(Call<ExchangeItem> call, Response<ExchangeItem> response) {
            if (response.isSuccessful()){
                ExchangeItem exchangeItem = response.body();
                if (exchangeItem!=null&&exchangeItem.getErrcode()==0){
                    // Keeps its own reference to the list as well as passing it to the view.
                    datas = exchangeItem.getDatas();
                    getView().showData(exchangeItem.getDatas());
                }
            }
        }

        @Override
        public void onFailure(Call<ExchangeItem> call, Throwable t) {

        }
    };
}
