package com.welbedor.xbwawa.wxapi.eventmsg;

/**
 * EventBus event: a WeChat payment finished; carries nothing.
 */
public class WXPayResultEventMsg {
}
