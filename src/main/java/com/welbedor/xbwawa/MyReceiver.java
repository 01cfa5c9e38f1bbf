/*
 * Opens a screen when a push notification is tapped. onReceive passes on only the
 * opened-notification action, handing clickAction the intent extras and the JSON payload.
 * clickAction sets msg_status to "false", reads data.type from the payload and starts HomeActivity
 * or MessageActivity with the original extras.
 */
package com.welbedor.xbwawa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welbedor.xbwawa.message.MessageActivity;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
        // The push service broadcasts a tapped notification with its JSON payload in the extras.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            clickAction(context, intent.getExtras(), intent.getStringExtra("cn.jpush.android.EXTRA"));
        }
    }
    /**
     * A payload with no data object goes straight home. A type of 0 goes home too, as does a
     * missing type (optInt defaults to 0) or a payload that fails to parse (type stays 0). Any
     * other type, for example 2, opens MessageActivity.
     */
    private void clickAction(Context context, Bundle bundle, String msg) {
        //设置消息可读
        SPUtils.put("msg_status","false");
        int type=0;
        try {
            JSONObject json = new JSONObject(msg);
            JSONObject jsonObject = json.optJSONObject("data");
            if(jsonObject==null){
                Intent i = new Intent(context, HomeActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is needed because the activity is started from a receiver's context,
                // not from an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                return;
            }
            type=jsonObject.optInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent i;
        if (type==0) {
             i = new Intent(context, HomeActivity.class);
        }else {
             i = new Intent(context, MessageActivity.class);
        }
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
