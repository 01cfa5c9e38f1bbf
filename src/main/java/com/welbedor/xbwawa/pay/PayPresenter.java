/*
 * Fetches recharge items, payment pages, payment status and Alipay/WeChat pay data, and reports
 * each result to the attached PayView. Items, page URLs and status use Retrofit Calls enqueued
 * with Callbacks kept in fields. Alipay and WeChat data go through ApiUtils as RxJava streams run
 * on the io scheduler, with results observed on the main thread and passed to an ApiCallBack.
 * Because the base is Mosby's null-object presenter, getView() returns a do-nothing view when none
 * is attached, so late callbacks do not hit null.
 */
package com.welbedor.xbwawa.pay;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.pay.net_result.GetPayState;
import com.welbedor.xbwawa.pay.net_result.GetPayUrl;
import com.welbedor.xbwawa.pay.net_result.Item;
import com.welbedor.xbwawa.pay.net_result.PayApi;
import com.welbedor.xbwawa.pay.net_result.PayItem;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.user.UserSaveDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter extends MvpNullObjectBasePresenter<PayView> {
    /**
     * Each field holds the most recent Call of its kind; a new request replaces the reference
     * without cancelling the earlier one.
     */
    private Call<PayItem> payItemCall;
    private Call<GetPayUrl> getPayUrlCall;
    private Call<GetPayState> getPayStateCall;
    private List<Item> items;
    private PayApi payApi = NetClient.getNetClient().payApi();
    /**
     * Items reach the view only when the HTTP call succeeds, the body is non-null and errcode is
     * 0; any other outcome, including onFailure, shows nothing.
     */
    private Callback<PayItem> payItemCallback = new Callback<PayItem>() {
        @Override
        public void onResponse(Call<PayItem> call, Response<PayItem> response) {
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                items = response.body().getDatas();
                Log.i("ypz","..............");
                getView().showData(items);
            }
        }

        @Override
        public void onFailure(Call<PayItem> call, Throwable t) {

        }
    };

    public void getData(){
        Log.i("ypz","get");
        // Items are requested for the saved account; the URL is logged after enqueue, because
        // request() stays readable on an enqueued call.
        payItemCall = payApi.itemCall(UserSaveDate.getSaveDate().getDate("account"), 2);
        payItemCall.enqueue(payItemCallback);
        Log.i("ypz",payItemCall.request().url().toString());
    }
    private Callback<GetPayUrl> getPayUrlCallback = new Callback<GetPayUrl>() {
        @Override
        public void onResponse(Call<GetPayUrl> call, Response<GetPayUrl> response) {
            if (response.isSuccessful()&&response.body().getErrcode() == 0) {
                // orderid is passed on as the view's payId, which it later uses for the status
                // query.
                getView().showWeb(response.body().getUrl(),response.body().getOrderid());
            }else {
                getView().showErrorMessage();
            }
        }

        @Override
        public void onFailure(Call<GetPayUrl> call, Throwable t) {
            getView().showErrorMessage();
        }
    };
    private Callback<GetPayState> getPayStateCallback = new Callback<GetPayState>() {
        @Override
        public void onResponse(Call<GetPayState> call, Response<GetPayState> response) {
            // An HTTP error or an empty body gives no message; otherwise errcode 0 reports
            // recharge success and any other value reports failure.
            if (response.isSuccessful()&&response.body()!=null) {
                if (response.body().geterrcode()==0){
                    getView().showPayResult("充值成功");
                }else {
                    getView().showPayResult("充值失败");
                }
            }
        }

        @Override
        public void onFailure(Call<GetPayState> call, Throwable t) {
            // A network failure tells the user to check the recharge bill later, since the outcome
            // is unknown.
            getView().showPayResult("网络查询失败请稍候到充值账单中查询");
        }
    };

    /**
     * The reply goes to getPayUrlCallback, which either opens the page through showWeb or shows an
     * error.
     */
    public void getPayUrl(String account,String item_id, String payType){
        getPayUrlCall = payApi.getPayUurl(account,item_id, payType);
        Log.i("ypz",getPayUrlCall.request().url().toString());
        getPayUrlCall.enqueue(getPayUrlCallback);
    }

    /**
     * The response bean and any thrown error are passed to ApiCallBack; its onSuccess hands the
     * data to the view, and onFailure only logs.
     */
    public void getAlipay1(String userId, String itemID) {
        getAlipay(userId,itemID, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (getView() != null) {
                    getView().getaliPaydata(data);
                }
            }

            @Override
            protected void onFailure(String message) {
                Log.e("payDebug", message+"吊起支付宝参数失败");
            }
        });
    }

    /**
     * Work runs on Schedulers.io and results are observed on the main thread, so the view is
     * updated on the UI thread.
     */
    private void getAlipay(String userId, String itemId, final ApiCallBack<String> callBack) {
        ApiUtils.getApi()
                .getAliPayData(userId,itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<String>>() {
            @Override
            public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                callBack.onResponse(stringResponseBean);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });
    }

    /**
     * type goes to the server and is passed back to the view unchanged as whichClick, so the view
     * can tell QR-code (1) from app pay (0).
     */
    public void getWxPayData1(String userId, String itemId, final int type) {

        getWxPayData(userId,itemId,type, new ApiCallBack<WxPayDataBean>() {
            @Override
            protected void onSuccess(WxPayDataBean data, String msg) {
                getView().getwchatPaydata(data,type);
            }

            @Override
            protected void onFailure(String message) {

            }
        });
    }

    private void getWxPayData(String userID, String itemId, int type, final ApiCallBack<WxPayDataBean> callBack) {
        ApiUtils.getApi()
                .getWxPayData(userID,itemId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<WxPayDataBean>>() {
                    @Override
                    public void accept(ResponseBean<WxPayDataBean> wxPayDataBeanResponseBean) throws Exception {
                        callBack.onResponse(wxPayDataBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });

    }

    public void getPayResult(String account,String payID){
    }

}
