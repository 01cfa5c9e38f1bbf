/*
 * Fetches payment parameters from the server for two payment channels and hands them to the
 * recharge view. Each public method wraps a private one that builds an RxJava chain. The request
 * runs on the io scheduler and its result is observed on the Android main thread. The result then
 * goes to an ApiCallBack, whose onSuccess passes the bean to the view only while a view is still
 * attached. Failures are only logged, so the view is never told that a request failed.
 */
package com.welbedor.xbwawa.ui.main.mvp.presenter;

import android.util.Log;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.RechargeContract;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter extends BasePresenter<RechargeContract.View> implements RechargeContract.Presenter {

	public RechargePresenter(RechargeContract.View view) {
		super(view);
	}

	public void getAlipay1(String uid, String amout) {
		// The anonymous callback lives until the request finishes, so it reaches the view through
		// getView() at that moment rather than holding the view directly.
		getAlipay(uid, amout, new ApiCallBack<String>() {
			@Override
			protected void onSuccess(String bean, String message) {
				// The presenter can outlive its view, and this callback runs later on the main
				// thread, so a null view means the result is dropped.
				if (getView() != null) {
					getView().getaliPaydata(bean);
				}
			}

			@Override
			protected void onFailure(String errorMessag) {
				// Only logs the failure; the view gets no call, so any loading state it shows is
				// left as is.
				Log.e("colin", errorMessag + "吊起支付宝参数失败");
			}
		});
	}

	private void getAlipay(String uid, String amout, ApiCallBack<String> callBack) {
		ApiUtils.getApi()
			.getAliPayData(uid, amout)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer<ResponseBean<String>>() {
				@Override
				public void accept(ResponseBean<String> response) throws Exception {
					// Passes the whole ResponseBean to onResponse; network or mapping errors come
					// through the second Consumer instead.
					callBack.onResponse(response);
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					callBack.onFailure(throwable);
				}
			});
	}

	/**
	 * type is captured final so the same value can be sent back with the bean, letting the view
	 * tell which request produced it.
	 */
	public void getWxPayData1(String book_number, String uid, final int type) {
		getWxPayData(book_number, uid, type, new ApiCallBack<WxPayDataBean>() {
			@Override
			protected void onSuccess(WxPayDataBean bean, String message) {
				if (getView() != null) {
					// Hands back the original type unchanged alongside the payment data.
					getView().getwchatPaydata(bean, type);
				}
			}

			@Override
			protected void onFailure(String errorMessag) {
				Log.e("colin", errorMessag + "吊起微信支付参数失败");
			}
		});
	}

	/**
	 * Arguments are forwarded in the same order to the API's getWxPayData; the same io/main-thread
	 * pattern as getAlipay applies.
	 */
	private void getWxPayData(String uid, String amout, int type1, ApiCallBack<WxPayDataBean> callBack) {
		ApiUtils.getApi()
			.getWxPayData(uid, amout, type1)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer<ResponseBean<WxPayDataBean>>() {
				@Override
				public void accept(ResponseBean<WxPayDataBean> response) throws Exception {
					callBack.onResponse(response);
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					callBack.onFailure(throwable);
				}
			});
	}
}
