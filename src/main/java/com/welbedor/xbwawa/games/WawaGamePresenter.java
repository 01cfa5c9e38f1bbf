/*
 * Fetches game data (room trophies, machine details, video proof), sends feedback, and requests
 * payment orders, user coins and machine gifts, handing each result to the attached WawaGameView.
 * Two request styles exist: Retrofit Call objects enqueued with callback fields kept on the
 * presenter, and RxJava observables from ApiUtils that run on the io scheduler, deliver on the
 * Android main thread and pass the ResponseBean or Throwable to an ApiCallBack. Most requests
 * carry the saved "account" value from UserSaveDate, and some also send the saved "jwt". Results
 * arrive asynchronously, so the public methods need no particular call order. The last good
 * trophies and machine replies are cached in fields and reused when a later reply carries an error
 * code.
 */
package com.welbedor.xbwawa.games;

import android.util.Log;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.GetRoomTrophies;
import com.welbedor.xbwawa.games.net_result.GetVideoProofBean;
import com.welbedor.xbwawa.games.net_result.GetmacBymacid;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.main.bean.ChangeMacGiftBean;
import com.welbedor.xbwawa.ui.main.bean.OnePayBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.net_result.FeebackResult;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WawaGamePresenter extends MvpNullObjectBasePresenter<WawaGameView> {
    /**
     * Last trophies reply with errcode 0; it stays set across later calls so an error reply can
     * fall back to it.
     */
    private GetRoomTrophies getRoomTrophies;
    private GetmacBymacid getmacBymacid;
    /**
     * Most recent trophies request, overwritten by each getTrophies call; earlier calls still
     * complete into the same shared callback.
     */
    private Call<GetRoomTrophies> getRoomTrophiesCall;
    private Call<GetmacBymacid> getmacBymacidCall;

    /**
     * Runs on the main thread, which is Retrofit's Android default. An HTTP error or a null body
     * is ignored entirely, and only a body with errcode 0 replaces the cache.
     */
    private Callback<GetRoomTrophies> getRoomTrophiesCallback = new Callback<GetRoomTrophies>() {

        @Override
        public void onResponse(Call<GetRoomTrophies> call,
                               Response<GetRoomTrophies> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    getRoomTrophies = response.body();
                }
                // A non-zero errcode keeps showing the last successful result, if any
                if (getRoomTrophies != null) {
                    Log.e("eW", "getRommm~~ is not null");
                    getView().showTrophies(getRoomTrophies);
                } else {
                    Log.e("eW", "getRommm~~ is null");
                }
            }
        }

        // Network failures are dropped, so the view gets no notice and keeps whatever it last
        // showed.
        @Override
        public void onFailure(Call<GetRoomTrophies> call, Throwable t) {
        }
    };

    /**
     * Same rule as the trophies callback: errcode 0 refreshes the cached machine info, and any
     * other code re-sends the cached one if present. For example, a first reply with errcode 1
     * shows nothing, because nothing is cached yet.
     */
    private Callback<GetmacBymacid> getmacBymacidCallback = new Callback<GetmacBymacid>() {

        @Override
        public void onResponse(Call<GetmacBymacid> call,
                               Response<GetmacBymacid> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    getmacBymacid = response.body();
                }
                if (getmacBymacid != null) {
                    Log.e("eW", "getmacBymacidCallback~~ is not null");
                    getView().showMacBymacid(getmacBymacid);
                } else {
                    Log.e("eW", "getmacBymacidCallback~~ is null");
                }
            }
        }

        // Failures are dropped here too, with no view call.
        @Override
        public void onFailure(Call<GetmacBymacid> call, Throwable t) {
        }
    };

    /**
     * Requests trophies for the given room on behalf of the saved account; the reply reaches
     * showTrophies through getRoomTrophiesCallback.
     */
    public void getTrophies(String room) {
        getRoomTrophiesCall = NetClient.getNetClient().getGamesApi().getRoomTrophiesCall(UserSaveDate.getSaveDate().getDate("account"), room);
        getRoomTrophiesCall.enqueue(getRoomTrophiesCallback);
        // The URL can be read right after enqueue because the Call already holds its built
        // request.
        Log.i("kql", getRoomTrophiesCall.request().url().toString());
    }

    /**
     * Looks up machine details by mac for the saved account; the reply reaches showMacBymacid
     * through getmacBymacidCallback.
     */
    public void getmacBymacid(String mac) {
        getmacBymacidCall = NetClient.getNetClient().getGamesApi().getmacBymacid(UserSaveDate.getSaveDate().getDate("account"), mac);
        getmacBymacidCall.enqueue(getmacBymacidCallback);
        Log.i("kqlByMac", getmacBymacidCall.request().url().toString());
    }


    private GetVideoProofBean getVideoProofBean;
    /**
     * No result is reused across replies: errcode 0 shows the proof, any other code calls
     * onGetVideoProfError, and an HTTP error or null body triggers neither.
     */
    private Callback<GetVideoProofBean> getVideoProofBeanCallback = new Callback<GetVideoProofBean>() {
        @Override
        public void onResponse(Call<GetVideoProofBean> call, Response<GetVideoProofBean> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    getVideoProofBean = response.body();
                    if (getVideoProofBean != null) {
                        getView().onGetVideoproofSuccess(getVideoProofBean);
                    }

                } else {
                    Log.e("老周", "-------------------");
                    getView().onGetVideoProfError();

                }
            }
        }

        // Failures reach neither view method, so the view gets no error callback for a lost
        // connection.
        @Override
        public void onFailure(Call<GetVideoProofBean> call, Throwable t) {

        }
    };

    private Call<GetVideoProofBean> getVideoProofBeanCall;

    /**
     * Asks for the proof tied to a machine and room for the saved account; the reply is handled by
     * getVideoProofBeanCallback.
     */
    public void getVideoProof(String macid, String roomid) {
        getVideoProofBeanCall = NetClient.getNetClient().getGamesApi().getVideoproof(UserSaveDate.getSaveDate().getDate("account"), macid, roomid);
        getVideoProofBeanCall.enqueue(getVideoProofBeanCallback);
    }


    private Call<FeebackResult> feebackResultCall;

    /**
     * Sends user feedback with the saved account and jwt, passing the fixed "0" argument as is.
     * The outcome is shown only as a toast, never through the view.
     */
    public void Suggest(String reason, String qq, String content) {
        feebackResultCall = NetClient.getNetClient().getUserApi().feebackResultCall(UserSaveDate.getSaveDate().getDate(
                "account"),
                reason,
                qq,
                content,
                "0",
                UserSaveDate.getSaveDate().getDate("jwt"));
        Log.i("kql", feebackResultCall.request().url().toString());
        feebackResultCall.enqueue(feebackResultCallback);
    }


    /**
     * Toasts use the application context, so they show even if the view has been detached. Any
     * reply that is not an HTTP success with errcode 0, and any network failure, gives the same
     * server-busy toast.
     */
    private Callback<FeebackResult> feebackResultCallback = new Callback<FeebackResult>() {
        @Override
        public void onResponse(Call<FeebackResult> call, Response<FeebackResult> response) {
            if (response.isSuccessful() && response.body() != null && response.body().geterrcode() == 0) {
                Toast.makeText(MyApplication.mContext, MyApplication.mContext.getResources().getString(R.string.thanks_for_your_feedback_hint), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApplication.mContext, MyApplication.mContext.getString(R.string.server_busy_hint), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<FeebackResult> call, Throwable t) {
            Toast.makeText(MyApplication.mContext, MyApplication.mContext.getString(R.string.server_busy_hint), Toast.LENGTH_SHORT).show();
        }
    };



    /**
     * Requests a single-payment result for nums of shopid and hands it to onGetPayUrl; failures
     * are swallowed without telling the view.
     */
    public void getPayUrl(final String nums, final String shopid) {
        getonePay(nums, shopid, new ApiCallBack<OnePayBean>() {
            @Override
            protected void onSuccess(OnePayBean data, String msg) {
                getView().onGetPayUrl(data);
            }

            @Override
            protected void onFailure(String msg) {

            }
        });

    }

    /**
     * Public so callers can supply their own ApiCallBack. Both the response and any Throwable are
     * delivered on the main thread, to the ApiCallBack's onResponse or onFailure respectively.
     */
    public void getonePay(final String nums, final String shopid, final ApiCallBack<OnePayBean> callBack) {
        ApiUtils.getApi().getOnePay(UserSaveDate.getSaveDate().getDate("account"), nums, shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<OnePayBean>>() {
                    @Override
                    public void accept(ResponseBean<OnePayBean> data) throws Exception {
                        callBack.onResponse(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    /**
     * Refreshes both coin balances. It stores them as strings under MyConstants.true_coins and
     * MyConstants.coins, then passes them to the view in that order; for example, true_coins 30
     * and coins 120 give onGetTrueAndWawaConis("30", "120").
     */
    public void getUserinfo() {
        getUserinfoNet(new ApiCallBack<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data, String msg) {
                // now only feeds the log timestamp.
                Date now = new Date();
                // With null data, nothing is stored or shown.
                if (data != null) {
                    Log.e("tnb", "getUserinfoNet 2 coins:" + data.getCoins() + " true_coins:" + data.getTrue_coins() + " time:" + now.getTime());
                    UserSaveDate.getSaveDate().setDate(MyConstants.true_coins, data.getTrue_coins() + "");
                    UserSaveDate.getSaveDate().setDate(MyConstants.coins, data.getCoins() + "");
                    getView().onGetTrueAndWawaConis(String.valueOf(data.getTrue_coins()), String.valueOf(data.getCoins()));
                }
            }

            @Override
            protected void onFailure(String msg) {
                Log.e("milo:", "WawaGamePresenter单次支付失败" + msg);
            }
        });
    }

    /**
     * Sends account and jwt, with the same threading as getonePay.
     */
    private void getUserinfoNet(final ApiCallBack<UserInfoBean> callBack) {
        ApiUtils.getApi().getUserInfo(UserSaveDate.getSaveDate().getDate("account"), UserSaveDate.getSaveDate().getDate("jwt"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBean> data) throws Exception {
                        callBack.onResponse(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    /**
     * Fetches the Alipay order string for nums of shopid and passes it unchanged to getaliPaydata.
     */
    public void getAlipay1(final String nums, final String shopid) {
        getAlipay(nums, shopid, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String msg) {
                if (getView() != null) {
                    getView().getaliPaydata(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                Log.e("milo", msg + "吊起支付宝参数失败");
            }
        });
    }

    /**
     * Unlike getonePay, no account is sent, only nums and shopid.
     */
    private void getAlipay(final String nums, final String shopid, final ApiCallBack<String> callBack) {
        ApiUtils.getApi().getOneAliPayData(nums, shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> data) throws Exception {
                        callBack.onResponse(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    /**
     * type is sent to the server and also handed back to getwchatPaydata, so the view can tell
     * which kind of request the data answers.
     */
    public void getWxPayData1(final String nums, final String shopid, final int type) {
        getWxPayData(nums, shopid, type, new ApiCallBack<WxPayDataBean>() {
            @Override
            protected void onSuccess(WxPayDataBean data, String msg) {
                if (getView() != null) {
                    getView().getwchatPaydata(data, type);
                }
            }

            @Override
            protected void onFailure(String msg) {
                Log.e("milo", msg + "吊起微信支付参数失败");
            }
        });
    }


    private void getWxPayData(final String nums, final String shopid, final int type, final ApiCallBack<WxPayDataBean> callBack) {
        ApiUtils.getApi().getOneWxPayData(nums, shopid, type)
                .subscribeOn(Schedulers.io())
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

    /**
     * Claims the machine gift. Success shows a toast and then calls getChangemacGiftSuccess, and
     * failure shows a failure toast; both are skipped when getView() returns null.
     */
    public void getChangemacGift1(final String mac, final String id) {
        getChangemacGift(mac, id, new ApiCallBack<ChangeMacGiftBean>() {
            @Override
            protected void onSuccess(ChangeMacGiftBean data, String msg) {
                if (getView() != null) {
                    ToastUtil.show(MyApplication.mContext, "领取成功");
                    getView().getChangemacGiftSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    ToastUtil.show(MyApplication.mContext, "领取失败");
                }
            }
        });
    }

    /**
     * Sends only mac and id, without the saved account.
     */
    private void getChangemacGift(final String mac, final String id, final ApiCallBack<ChangeMacGiftBean> callBack) {
        ApiUtils.getApi().getChangemacGift(mac, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ChangeMacGiftBean>>() {
                    @Override
                    public void accept(ResponseBean<ChangeMacGiftBean> data) throws Exception {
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
