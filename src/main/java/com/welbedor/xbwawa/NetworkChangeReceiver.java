/*
 * Ignores the intent's contents, asks NetworkUtils for the current connectivity, and forwards the
 * result on the default EventBus.
 */
package com.welbedor.xbwawa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.welbedor.xbwawa.util.NetworkChangeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered for CONNECTIVITY_ACTION; posts the new connection state as a NetworkChangeBean.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Posted on the receiver's thread; each subscriber's thread mode decides where it handles
        // the event.
        EventBus.getDefault().post(new NetworkChangeBean(NetworkUtils.isConnected()));
    }
}
