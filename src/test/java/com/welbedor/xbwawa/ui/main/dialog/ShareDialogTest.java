/*
 * Walks the dialogs Home shows after sign-in when no dialog flag is set, closing each in turn
 * until the invite dialog appears. It then binds inviter code 10002 and checks both users' coins,
 * the invite page and the share dialog. Finally it checks the music download that the last dialog
 * starts. latest is shared with the other dialog tests in this package: it waits until the most
 * recent dialog is an instance of the given class and returns it. Each step therefore proceeds
 * only once the previous dialog has given way to the next.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.invite.InviteActivity;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.ui.main.NotsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invite dialog near the end of the login's dialogs: binding an inviter code (bind_invitor), the invite page, sharing. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    static Dialog latest(Class<?> type) {
        // isInstance is false for null, so the wait also covers the time before any dialog has
        // been shown.
        StandIn.await(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bindsInviterAndOpensInviteAndShare() {
        HomeActivity home = HomeDriver.openHome();
        // The calls must follow the order in which Home shows the dialogs. Each latest waits for
        // the next type, so a different order would leave a wait unmet.
        latest(FirstLoginAppDialog.class).findViewById(R.id.dialog_iv_close).performClick();
        latest(FirstLoginDialog.class).findViewById(R.id.negativeButton).performClick();
        // NewWelfareDialog is closed with a back press rather than a button.
        latest(NewWelfareDialog.class).onBackPressed();
        latest(NotsDialog.class).findViewById(R.id.btn_finish).performClick();
        latest(SignDialog.class).findViewById(R.id.dialog_iv_close).performClick();
        latest(FirstRechargeDialog.class).findViewById(R.id.dialog_iv_close).performClick();
        Dialog share = latest(ShareDialog.class);
        assertEquals("/10", ((TextView) share.findViewById(R.id.dialog_tv_num)).getText().toString());

        ((EditText) share.findViewById(R.id.dialog_et_code)).setText("10002");
        share.findViewById(R.id.dialog_iv_bd).performClick();
        // The bangdingok toast confirms the bind before the server's user records are read.
        StandIn.await(() -> home.getString(R.string.bangdingok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10002", StandIn.get(StandIn.user("acc10001"), "invitor"));
        // acc10001 goes from the 500 coins the other tests start with to 550. That is the 50-coin
        // reward the invite page's message also names.
        assertEquals(550, StandIn.get(StandIn.user("acc10001"), "coins"));
        assertEquals(350, StandIn.get(StandIn.user("acc10002"), "coins"));

        share.findViewById(R.id.dialog_iv_share).performClick();
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        // The activity is built from the captured intent, so it gets the same extras the dialog
        // put on it.
        InviteActivity page = Robolectric.buildActivity(InviteActivity.class, invite).setup().get();
        // the invite code 10001, one digit image each
        assertEquals(5, ((ViewGroup) page.findViewById(R.id.invite_LL)).getChildCount());
        assertEquals("Invite a friend: you both get 50 coins", ((TextView) page.findViewById(R.id.tv_msg)).getText().toString());

        share.findViewById(R.id.dialog_iv_sharecircle).performClick();
        // The share dialog is second to last in getShownDialogs, not last. The chain's next dialog
        // is shown right after it, as the LoadMusicDialog step below expects.
        assertTrue(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2) instanceof OpenShareDialog);

        // last of the login's dialogs: download the music list the login named
        latest(LoadMusicDialog.class).findViewById(R.id.positiveButton).performClick();
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming the music dialog queues exactly one DownloadManager request, and its URI is
        // the bgm1.mp3 link.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://music.example/music/bgm1.mp3", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
