/*
 * Loads the logged-in user's profile and changes the nickname, reading the account and jwt stored
 * in UserSaveDate under the keys "account" and "jwt" for both requests. getUserinfo fetches the
 * profile through RxJava, saves coins, true_coins, sex and userid back into UserSaveDate, then
 * passes the bean to the view. changeNickNameBy instead enqueues a Retrofit Call and hands the raw
 * response to a CustomApiCallBack. No Model object is involved; the presenter calls
 * ApiUtils.getApi() directly.
 */
package com.welbedor.xbwawa.ui.my.mvp.presenter;

import android.util.Log;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.CustomApiCallBack;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.MyFragmentContract;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragmentPresenter extends BasePresenter<MyFragmentContract.View> implements MyFragmentContract.Presenter {

    public MyFragmentPresenter(MyFragmentContract.View view) {
        super(view);
    }


    public void getUserinfo() {
        getUserinfoNet(new ApiCallBack<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean bean, String msg) {
                // Values are turned into strings by concatenation, so a coins value of 120 is
                // stored as "120". A null bean skips saving but is still passed to the view below.
                if (bean != null) {
                    //保存玩家信息数据
                    UserSaveDate.getSaveDate().setDate(MyConstants.true_coins, bean.getTrue_coins() + "");
                    UserSaveDate.getSaveDate().setDate(MyConstants.coins, bean.getCoins() + "");
                    UserSaveDate.getSaveDate().setDate(MyConstants.sex, bean.getSex() + "");
                    String userId = bean.getUserid() + "";
                    Log.e("wcm", "getUserinfo onSuccess userId:" + userId);
                    UserSaveDate.getSaveDate().setDate(MyConstants.userid, userId);
                }
                // Runs whether or not bean was null, so the view may receive a null bean.
                if (getView() != null) {
                    getView().getUserInfoSuccess(bean);
                }
            }

            @Override
            protected void onFailure(String msg) {
                Log.e("tracer:","WawaGamePresenter err:"+msg);
            }
        });
    }

    //获取玩家信息
    private void getUserinfoNet(final ApiCallBack<UserInfoBean> callBack) {
        // Reads the credentials at request time, so a changed account or jwt in UserSaveDate takes
        // effect on the next call.
        ApiUtils.getApi().getUserInfo(UserSaveDate.getSaveDate().getDate("account"),
                UserSaveDate.getSaveDate().getDate("jwt"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }

    public void changeNickNameBy(String nickName, final CustomApiCallBack callBack) {
        ApiUtils.getApi().changeNickNameBy(UserSaveDate.getSaveDate().getDate("account"),
                nickName, UserSaveDate.getSaveDate().getDate("jwt"))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit calls onResponse for any HTTP reply, including error status
                        // codes, so the callback gets the Response and must check it itself.
                        // onFailure covers transport errors only, and only the exception message
                        // is passed on.
                        callBack.onSuccesResponse(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        callBack.onFailureResponse(e.getMessage());
                    }
                });
    }
}
