/*
 * Passes a successful raw Retrofit response or a failure message straight to the subclass's
 * onSuccess or onFailure, with no checks in between.
 */
package com.welbedor.xbwawa.network;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class CustomApiCallBack {

	public void onSuccesResponse(Response<ResponseBody> response) {
		onSuccess(response);
	}

	public void onFailureResponse(String msg) {
		onFailure(msg);
	}

	protected abstract void onSuccess(Response<ResponseBody> responseBeanResponse);

	protected abstract void onFailure(String msg);
}
