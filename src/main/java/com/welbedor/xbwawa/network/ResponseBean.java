/*
 * Generic Gson wrapper: errmsg lands in the msg field, read through getMsg, and data is parsed as
 * T; data is null when the reply omits it.
 */
package com.welbedor.xbwawa.network;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API reply: {errcode, errmsg, data}.
 */
public class ResponseBean<T> {
	@SerializedName("errcode")
	private int errcode;
	@SerializedName("errmsg")
	private String msg;
	@SerializedName("data")
	private T data;

	public int getErrcode() {
		return errcode;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
