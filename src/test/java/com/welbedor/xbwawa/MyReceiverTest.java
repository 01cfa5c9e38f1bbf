/*
 * Sends the push library's notification-opened broadcast with a JSON payload and checks which
 * screen the receiver starts. It then stores a device token for a signed-in user and opens Home to
 * see the token reach the server, and finally builds WXEntryActivity to see it finish at once.
 */
package com.welbedor.xbwawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welbedor.xbwawa.message.MessageActivity;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.my.MyFragmentTest;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.SPUtils;
import com.welbedor.xbwawa.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a tapped notification opens the inbox (or Home for type 0), the device token the push service gave
 * reaches the server with the user id, and the WeChat callback screen (a stand-in service) closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /**
     * The broadcast goes to this package only; idling the main looper delivers it, and the
     * activity the receiver started is read back, or null if none was started.
     */
    private static Intent tapNotification(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", payload));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationTapTokenUploadAndWeChatCallback() {
        Intent opened = tapNotification("{\"data\":{\"type\":2}}");
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        // The Intent is started from a receiver rather than an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Opening the inbox this way also stores msg_status "false".
        assertEquals("false", SPUtils.get("msg_status", ""));
        assertEquals(HomeActivity.class.getName(), tapNotification("{\"data\":{\"type\":0}}").getComponent().getClassName());

        StandIn.signIn("acc10001");
        UserSaveDate.getSaveDate().setDate(MyConstants.userid, "10001");
        UserSaveDate.getSaveDate().setDate(MyConstants.deviceToken, "umeng-device-1");
        MyFragmentTest.openHome();
        // The server keeps the token with "#####android" appended, so the awaited value is that
        // exact joined string.
        StandIn.await(() -> "umeng-device-1#####android".equals(StandIn.get(StandIn.user("acc10001"), "deviceToken")));

        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
