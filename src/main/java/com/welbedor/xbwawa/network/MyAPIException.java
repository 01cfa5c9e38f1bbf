/*
 * An unchecked error whose message ApiCallBack passes on as the failure text.
 */
package com.welbedor.xbwawa.network;

/**
 * 请求错误
 */
class MyAPIException extends RuntimeException {
	public int errorCode;

	MyAPIException(int errorCode, String detailMessage) {
		super(detailMessage);
		this.errorCode = errorCode;
	}
}
