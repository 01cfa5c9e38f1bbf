/*
 * Gets payment parameters from the server for three services: Google Play purchase data, Alipay
 * and WeChat Pay. Each public method ending in 1 calls a private method that starts an RxJava
 * request through ApiUtils. The request runs on the io scheduler and delivers its result on the
 * Android main thread. Google results skip the view and go to a caller-supplied AfterGooglePayIF
 * as a raw ResponseBody. Alipay and WeChat results go through an ApiCallBack that gets the wrapped
 * ResponseBean and passes the data to the view. No subscription is stored, so a request started
 * here cannot be cancelled from this class.
 */
package com.welbedor.xbwawa.ui.free.mvp.presenter;

import android.util.Log;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.free.mvp.AfterGooglePayIF;
import com.welbedor.xbwawa.ui.free.mvp.contract.PayContract;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.user.UserSaveDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {

    public PayPresenter(PayContract.View view) {
        super(view);
    }

    /**
     * Public entry point that forwards all four arguments unchanged; every outcome reaches
     * afterGooglePayIF and none reaches the view.
     */
    public void getGooglePay1(String account, String InappPurchaseData, String InappDataSignature, AfterGooglePayIF afterGooglePayIF) {

        getGooglePay(account, InappPurchaseData, InappDataSignature, afterGooglePayIF);

    }

    /**
     * 获取谷歌支付参数
     * @param account
     * @param InappPurchaseData
     * @param InappDataSignature
     */
    private void getGooglePay(String account, String InappPurchaseData, String InappDataSignature, AfterGooglePayIF afterGooglePayIF) {

        // The purchase data and signature are sent as separate form fields next to the account,
        // plus the jwt token read from saved user data at call time.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("account", account);
        builder.add("inappPurchaseData", InappPurchaseData);
        builder.add("inappDataSignature", InappDataSignature);
        builder.add("jwt", UserSaveDate.getSaveDate().getDate("jwt"));
        FormBody body = builder.build();
        Log.e("wcm", "body_str:" + body.toString());
        // Success hands over the unparsed ResponseBody, so the receiver must read the body itself,
        // and OkHttp expects a body to be read or closed once.
        ApiUtils.getApi().get_google_payData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody s) throws Exception {
                        afterGooglePayIF.afterGooglePaydosomethingOnSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the throwable's message is passed on, and Throwable.getMessage()
                        // can be null.
                        afterGooglePayIF.afterGooglePaydosomethingOnFailed(throwable.getMessage());
                    }
                });

    }

    /**
     * On success the view gets the Alipay parameter string. On failure the message is only logged
     * and the view is not told.
     */
    public void getAlipay1(String account, String content) {

        getAlipay(account, content, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (getView() != null) {
                    getView().getaliPaydata(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                Log.e("colin", msg + "吊起支付宝参数失败");
            }
        });

    }

    /**
     * 获取支付宝参数
     */
    private void getAlipay(String account, String content, ApiCallBack<String> callBack) {

        // The whole ResponseBean goes to callBack.onResponse, and transport errors go to the
        // callback's Throwable overload of onFailure.
        ApiUtils.getApi().getAliPayData(account, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> s) throws Exception {
                        callBack.onResponse(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });

    }

    /**
     * type is sent with the request and handed back to the view with the data, so the view can
     * tell which request the result belongs to; a failure does nothing.
     */
    public void getWxPayData1(String account, String content, final int type) {

        getWxPayData(account, content, type, new ApiCallBack<WxPayDataBean>() {

            @Override
            protected void onSuccess(WxPayDataBean data, String msg) {
                getView().getwchatPaydata(data, type);
            }

            @Override
            protected void onFailure(String msg) {
            }
        });

    }

    /**
     * 获取微信参数
     */
    private void getWxPayData(String account, String content, int type, ApiCallBack<WxPayDataBean> callBack) {
        // Same pipeline as getAlipay: io thread for the call, main thread for the callback,
        // wrapped response to onResponse, errors to onFailure.
        ApiUtils.getApi().getWxPayData(account, content, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<WxPayDataBean>>() {
                    @Override
                    public void accept(ResponseBean<WxPayDataBean> data) throws Exception {
                        callBack.onResponse(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

}
