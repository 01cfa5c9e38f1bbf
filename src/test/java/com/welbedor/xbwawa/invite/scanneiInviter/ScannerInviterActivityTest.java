/*
 * Binds an invite code on ScannerInviterActivity as acc10001 and checks the toast, the server's
 * stored invitor and the locally saved flag. The account's own number, 10001, is refused and
 * leaves invitor empty; 10002 is accepted and stored on the server.
 */
package com.welbedor.xbwawa.invite.scanneiInviter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.user.UserSaveDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding a friend's invite code from the "Me" tab: bind_invitor with the account's jwt; one's own code is refused. */
@RunWith(RobolectricTestRunner.class)
public class ScannerInviterActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    private static ScannerInviterActivity bind(String code) {
        ScannerInviterActivity screen = Robolectric.buildActivity(ScannerInviterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et)).setText(code);
        screen.findViewById(R.id.btn_bind).performClick();
        // The screen finishes on both refusal and success, so waiting on isFinishing also lets the
        // failure toast be read.
        StandIn.await(screen::isFinishing);
        return screen;
    }

    @Test
    public void bindsAFriendsCodeOnly() {
        bind("10001");
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", StandIn.get(StandIn.user("acc10001"), "invitor"));

        assertTrue(bind("10002").isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Locally only the flag "1" is saved, while the server keeps the actual code.
        assertEquals("1", UserSaveDate.getSaveDate().getDate("invitor"));
        assertEquals("10002", StandIn.get(StandIn.user("acc10001"), "invitor"));
    }
}
