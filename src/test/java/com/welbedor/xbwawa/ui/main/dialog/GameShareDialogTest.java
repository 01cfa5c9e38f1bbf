/*
 * Opens home with AllDialogShowFlag at 1, waits for the first-recharge button to show, and uses it
 * to open the recharge sheet; closing that sheet brings up the share-or-video offer. The test
 * checks the offer's counter and text and taps the video choice. It then reopens the offer through
 * the same path and taps the share choice, which opens the share dialog. Dialog lookups reuse
 * ShareDialogTest.latest.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Closing a recharge sheet offers sharing or a reward video; the ad service is a stand-in that has no video. */
@RunWith(RobolectricTestRunner.class)
public class GameShareDialogTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // The flag is stored before home opens, so the home screen reads it on its first load.
        UserSaveDate.getSaveDate().setGameInt(MyConstants.AllDialogShowFlag, 1);
    }

    @Test
    public void offersShareAndVideoWithoutAnAd() {
        HomeActivity home = HomeDriver.openHome();
        View firstRecharge = home.findViewById(R.id.iv_first_recharge);
        StandIn.await(() -> firstRecharge.getVisibility() == View.VISIBLE);
        firstRecharge.performClick();
        ShareDialogTest.latest(RechargeDialog.class).findViewById(R.id.dialog_iv_close).performClick();
        Dialog offer = ShareDialogTest.latest(GameShareDialog.class);
        // the login's counters: 0 of 5 videos watched
        assertEquals("0", ((TextView) offer.findViewById(R.id.dialog_tv_sharecoins_qian)).getText().toString());
        assertEquals("/5", ((TextView) offer.findViewById(R.id.dialog_tv_sharecoins)).getText().toString());
        assertEquals("Share the game with friends", ((TextView) offer.findViewById(R.id.dialog_tv_content)).getText().toString());

        offer.findViewById(R.id.dialog_iv_sharecircle).performClick();
        // Idling 100 ms gives the video request time to end before the dialog state is read.
        HomeDriver.idle(100);
        assertFalse(offer.isShowing());
        // no video loads, so no reward and no "not watched to the end" notice
        assertSame(offer, ShadowDialog.getLatestDialog());

        firstRecharge.performClick();
        ShareDialogTest.latest(RechargeDialog.class).findViewById(R.id.dialog_iv_close).performClick();
        // Closing the second recharge sheet shows the same offer dialog object again, not a new
        // one.
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.dialog_iv_share).performClick();
        // The share choice opens OpenShareDialog.
        ShareDialogTest.latest(OpenShareDialog.class);
    }
}
