package com.welbedor.xbwawa.push.beans;

/**
 * data of the set_token_by_userid reply; no field of it is read.
 */
public class PushTokenBeans {
}
