/*
 * Exercises the home activity against StandIn's accounts. It covers switching tabs by the radio
 * group's tags, the floating button list filled after login, the push token upload on resume, and
 * the double back press that exits. setUp signs in acc10001, marks the once-only dialogs as
 * already shown so none cover the screen, and stores a device token. HomeDriver starts the
 * activity with the socket service bound and taps list rows as a finger does.
 */
package com.welbedor.xbwawa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.free.PayFragment;
import com.welbedor.xbwawa.ui.main.MainFragment;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home shell: tabs, floating buttons from get_user_config, first-recharge icon, token upload, back twice. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // a returning user: the once-only login dialogs were shown before
        UserSaveDate.getSaveDate().setGameInt(MyConstants.AllDialogShowFlag, 1);
        // A non-empty token is what lets the resume upload it; noPushTokenMeansNoUpload blanks it
        // to check the opposite case.
        UserSaveDate.getSaveDate().setDate(MyConstants.deviceToken, "tok-1");
    }

    /**
     * Returns the first fragment in the manager that is not hidden, or null if all are hidden.
     * This only tells the shown tab because inactive tabs are hidden rather than removed.
     */
    private static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    @Test
    public void tabsFloatButtonsTokenAndBackTwice() {
        ActivityController<HomeActivity> controller = HomeDriver.startHome();
        HomeActivity home = controller.get();
        RecyclerView floats = HomeDriver.floatList(home);
        // toggle + ranking + sign-in + gift, after the home tab's login
        StandIn.await(() -> floats.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_first_recharge).getVisibility());
        assertTrue(shown(home) instanceof MainFragment);

        // Tabs are picked by view tag: "2" gives the recharge tab and "0" the home tab. A short
        // idle lets the fragment transaction run before the check.
        home.findViewById(R.id.rg_main).findViewWithTag("2").performClick();
        HomeDriver.idle(10);
        assertTrue(shown(home) instanceof PayFragment);
        home.findViewById(R.id.rg_main).findViewWithTag("0").performClick();
        HomeDriver.idle(10);
        assertTrue(shown(home) instanceof MainFragment);

        // Tapping the toggle at row 0 collapses the list to one row, and a second tap expands it
        // back to four. Each one-second idle lets the change finish.
        HomeDriver.tapRow(floats, 0);
        HomeDriver.idle(1000);
        assertEquals(1, floats.getAdapter().getItemCount());
        HomeDriver.tapRow(floats, 0);
        HomeDriver.idle(1000);
        assertEquals(4, floats.getAdapter().getItemCount());
        // a lower button tapped while the toggle's collapse is pending finds its row gone and does nothing
        HomeDriver.tapRow(floats, 0);
        // Row 3 is tapped right after the toggle, before the collapse has run, and 1.5 s of idle
        // then lets everything settle.
        HomeDriver.tapRow(floats, 3);
        HomeDriver.idle(1500);
        assertEquals(1, floats.getAdapter().getItemCount());

        // the login stored the userid: the next resume uploads the push token
        controller.pause().resume();
        // The expected upload is the stored token followed by "#####android", read from the
        // server-side record of the user.
        StandIn.await(() -> "tok-1#####android".equals(StandIn.get(StandIn.user("acc10001"), "deviceToken")));

        // The first back press only shows the hint toast and leaves the activity running. The
        // second press, right after it, finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.press_again_for_exit_program_hint), ShadowToast.getTextOfLatestToast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void noPushTokenMeansNoUpload() {
        UserSaveDate.getSaveDate().setDate(MyConstants.deviceToken, "");
        ActivityController<HomeActivity> controller = HomeDriver.startHome();
        // Waiting for the stored userid means login has completed, so a missing upload below comes
        // from the empty token and not from an unfinished login.
        StandIn.await(() -> !"".equals(UserSaveDate.getSaveDate().getDate(MyConstants.userid)));
        controller.pause().resume();
        // settle gives any upload time to arrive. The record's token staying empty shows that none
        // was sent.
        HomeDriver.settle();
        assertEquals("", StandIn.get(StandIn.user("acc10001"), "deviceToken"));
    }
}
