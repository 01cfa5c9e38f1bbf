package com.welbedor.xbwawa.bill.wawa.net_result;

/**
 * Retrofit interface for doll bills; nothing calls an endpoint of it.
 */
public interface WawaBillApi {
}
