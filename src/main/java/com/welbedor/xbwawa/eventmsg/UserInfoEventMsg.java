package com.welbedor.xbwawa.eventmsg;

/**
 * EventBus event asking for the user's info to be reloaded; carries nothing.
 */
public class UserInfoEventMsg {
}
