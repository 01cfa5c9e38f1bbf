/*
 * Fetches the user's coin balances, payment data for two payment channels and a machine gift claim
 * from the server, and hands each result to the CoinFactoryContract view. Each public method pairs
 * with a private one. The private method builds the RxJava request, runs it on the io scheduler
 * and delivers the reply on the Android main thread to an ApiCallBack. The public method's
 * anonymous callback turns a success into a view call. The balance fetch also writes both balances
 * into UserSaveDate before it updates the view, and the presenter itself keeps no fields.
 */
package com.welbedor.xbwawa.games.mvp.presenter;

import android.util.Log;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.games.mvp.contract.CoinFactoryContract;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.main.bean.ChangeMacGiftBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CoinFactoryPresenter extends BasePresenter<CoinFactoryContract.View>implements CoinFactoryContract.Presenter{

    /**
     * The presenter stores nothing here; the view goes to BasePresenter's constructor, and
     * getView() reads it from there.
     */
    public CoinFactoryPresenter(CoinFactoryContract.View view) {
        super(view);
    }

    /**
     * Refreshes both balances. On a non-null result it saves true_coins and coins as strings under
     * their MyConstants keys, then reports them to the view. A failure is only logged, and the
     * stored balances and the view stay as they were.
     */
    public void getUserinfo() {
        getUserinfoNet(new ApiCallBack<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data, String message) {
                if (data!=null){
                    Log.e("wcm","getUserinfoNet 3 coins:" + data.getCoins()+" true_coins:"+data.getTrue_coins());
                    // Each value becomes a string by concatenation with an empty string, so a
                    // balance of 120 is stored as "120". The values are saved before the view
                    // calls, so anything that reads these keys during the view update already sees
                    // the new numbers.
                    UserSaveDate.getSaveDate().setDate(MyConstants.true_coins,""+data.getTrue_coins());
                    UserSaveDate.getSaveDate().setDate(MyConstants.coins,""+data.getCoins());
                    // The view is told twice: first with true_coins alone, then through the
                    // two-argument overload with true_coins and then coins, for example ("80",
                    // "120").
                    getView().onGetConis(String.valueOf(data.getTrue_coins()));
                    getView().onGetConis(String.valueOf(data.getTrue_coins()),String.valueOf(data.getCoins()));
                }
            }

            @Override
            protected void onFailure(String message) {
                Log.e("colin:", "WawaGamePresenter单次支付失败" + message);
            }
        });
    }
    /**
     * Reads account and jwt from UserSaveDate when the call is made, so both must be stored before
     * this runs. The request runs on the io scheduler and both consumers run on the main thread.
     * The wrapped response goes to callBack.onResponse and any stream error goes to
     * callBack.onFailure(Throwable).
     */
    private void getUserinfoNet(final ApiCallBack<UserInfoBean> callBack){
        ApiUtils.getApi().getUserInfo(UserSaveDate.getSaveDate().getDate("account"),UserSaveDate.getSaveDate().getDate("jwt"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBean> key) throws Exception {
                        callBack.onResponse(key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    /**
     * Requests payment data from getOneAliPayData for the given account and machine and passes the
     * string unchanged to getaliPaydata. A failure is only logged.
     */
    public void getAlipay1(String account,String mac) {
        getAlipay(account, mac, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String message) {
                // The reply arrives asynchronously, so getView() is checked because it may return
                // null by then.
                if (getView()!=null){
                    getView().getaliPaydata(data);
                }
            }

            @Override
            protected void onFailure(String message) {
                Log.e("colin",message+"吊起支付宝参数失败");
            }
        });
    }

    private void getAlipay(String account, String mac, final ApiCallBack<String> callBack){
        ApiUtils.getApi().getOneAliPayData(account,mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> key) throws Exception {
                        callBack.onResponse(key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    /**
     * Follows the same flow as getAlipay1 but goes through getOneWxPayData. type is sent with the
     * request and is also passed back to getwchatPaydata together with the data.
     */
    public void getWxPayData1(String account, final String mac, final int type) {
        getWxPayData(account, mac, type, new ApiCallBack<WxPayDataBean>() {
            @Override
            protected void onSuccess(WxPayDataBean data, String message) {
                if (getView()!=null){
                    getView().getwchatPaydata(data,type);
                }
            }

            @Override
            protected void onFailure(String message) {
                Log.e("colin",message+"吊起微信支付参数失败");
            }
        });
    }

    private void getWxPayData(String account, final String mac, final int type, final ApiCallBack<WxPayDataBean> callBack){
        ApiUtils.getApi().getOneWxPayData(account,mac,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<WxPayDataBean>>() {
                    @Override
                    public void accept(ResponseBean<WxPayDataBean> key) throws Exception {
                        callBack.onResponse(key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
    /**
     * Claims the machine's gift. On success it shows a success toast and passes the
     * ChangeMacGiftBean to the view; on failure it shows a failure toast. Both toasts use the
     * application context, but each one appears only while getView() is non-null.
     */
    public void getChangemacGift1(String account, String mac) {
        getChangemacGift(account, mac, new ApiCallBack<ChangeMacGiftBean>() {
            @Override
            protected void onSuccess(ChangeMacGiftBean data, String message) {
                if (getView()!=null){
                    ToastUtil.show(MyApplication.mContext, "领取成功");
                    getView().getChangemacGiftSuccess(data);
                }
            }

            @Override
            protected void onFailure(String message) {
                if (getView()!=null){
                    ToastUtil.show(MyApplication.mContext, "领取失败");
                }
            }
        });
    }

    private void getChangemacGift(String account, final String mac, final ApiCallBack<ChangeMacGiftBean> callBack){
        ApiUtils.getApi().getChangemacGift(account,mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ChangeMacGiftBean>>() {
                    @Override
                    public void accept(ResponseBean<ChangeMacGiftBean> key) throws Exception {
                        callBack.onResponse(key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

}
