/*
 * Builds WXPayEntryActivity from an intent shaped like the one the WeChat app sends back after a
 * payment. It then checks the text the screen shows and the WXPayResultEventMsg it posts. The test
 * object subscribes itself on the default EventBus and collects each posted message in results.
 */
package com.welbedor.xbwawa.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.wxapi.eventmsg.WXPayResultEventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The WeChat pay result screen shows the result WeChat hands it and tells the recharge tab to refetch the balance. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final List<WXPayResultEventMsg> results = new ArrayList<>();

    @Subscribe
    public void onResult(WXPayResultEventMsg msg) {
        results.add(msg);
    }

    /** A pay result as the WeChat app delivers it: a PayResp bundle plus WeChat's message checksum. */
    private static Intent fromWeChat(int errCode) {
        // PayResp.toBundle writes the response, including errCode, into the extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The same content, version and package go both into the extras and into the checksum, so
        // the two agree.
        String content = "weixin://sendresp?appid=" + RuntimeEnvironment.getApplication().getString(R.string.wchatid);
        int sdkVersion = 638058496;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void showsTheUnpaidResultItIsHanded() {
        // Registered before the activity is built, since the message is posted while the activity
        // is set up.
        EventBus.getDefault().register(this);
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        // A user cancel is shown with the failure text.
        assertEquals("支付失败", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        // One result must post exactly one message.
        assertEquals(1, results.size());
        EventBus.getDefault().unregister(this);
    }
}
