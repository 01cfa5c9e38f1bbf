package com.welbedor.xbwawa.user.myorder.net_result;

/**
 * Reply of get_order_list; no caller reads a field of it.
 */
public class MyOrderResult {
}
