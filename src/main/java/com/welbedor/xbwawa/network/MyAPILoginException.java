/*
 * An unchecked error holding an errorCode and a message; ApiCallBack gives it no special mapping.
 */
package com.welbedor.xbwawa.network;

/**
 * 登录错误
 */
class MyAPILoginException extends RuntimeException {
	int errorCode;

	MyAPILoginException(int errorCode, String detailMessage) {
		super(detailMessage);
		this.errorCode = errorCode;
	}
}
