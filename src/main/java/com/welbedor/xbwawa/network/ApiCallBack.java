/*
 * Turns a parsed ResponseBean or a thrown error into one of two callbacks that subclasses supply.
 * When errcode is 0 it calls onSuccess with the data and message; otherwise it calls onFailure
 * with a message for the user, taken from string resources when the error is a transport error.
 */
package com.welbedor.xbwawa.network;

import android.util.Log;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ApiCallBack<T> {

	/**
	 * A null bean yields a fixed message, and any non-zero errcode passes the server's msg to
	 * onFailure.
	 */
	public void onResponse(ResponseBean<T> responseBean) {
		if (responseBean == null) {
			onFailure("系统错误");
			return;
		}
		if (responseBean.getErrcode() == 0) {
			// Both branches pass the same value, so data may reach onSuccess as null.
			if (responseBean.getData() != null) {
				onSuccess(responseBean.getData(), responseBean.getMsg());
			} else {
				onSuccess(null, responseBean.getMsg());
			}

		} else {
			onFailure(responseBean.getMsg());
		}

	}


	public void onFailure(Throwable e) {

		e.printStackTrace();
		Log.e("log", "throwable" + e.getMessage() + "," + e.toString());
		if (e instanceof HttpException) {
			onFailure(MyApplication.getContext().getString(R.string.server_busy_hint));
		} else if (e instanceof ConnectException) {
			onFailure(
					MyApplication.getContext().getString(R.string.check_network_hint));

		} else if (e instanceof MyAPIException) {
			onFailure(e.getMessage());
		} else if (e instanceof UnknownHostException) {
			onFailure(MyApplication.getContext().getString(R.string.check_network_hint));
		} else {
			onFailure(MyApplication.getContext().getString(R.string.server_busy_hint));
		}

	}

	protected abstract void onFailure(String message);

	protected abstract void onSuccess(T data, String msg);
}
