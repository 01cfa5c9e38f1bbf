/*
 * Runs the newbie-gift flow from the home screen. The first two login dialogs are dismissed so the
 * welfare dialog follows, and its button starts NewWelfareActivity. The test builds that screen
 * from the started Intent and checks that claiming with nothing picked only toasts. It then picks
 * a gift, claims it and checks the server's home record. Finally it builds the screen again and
 * checks that the server refuses a second claim.
 */
package com.welbedor.xbwawa.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.ui.main.adapter.NewWelfareAdapter;
import com.welbedor.xbwawa.ui.main.dialog.FirstLoginAppDialog;
import com.welbedor.xbwawa.ui.main.dialog.FirstLoginDialog;
import com.welbedor.xbwawa.ui.main.dialog.NewWelfareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Newbie welfare: the login's welfare dialog opens the gift list (newUserGiftList), one gift is claimed (getNewUserGift). */
@RunWith(RobolectricTestRunner.class)
public class NewWelfareActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    /**
     * Waits until the newest dialog is of the given type and returns it; since the dialogs show
     * one after another, each call also waits for the previous step to take effect.
     */
    private static Dialog latest(Class<?> type) {
        StandIn.await(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void picksOneGiftAndClaimsItOnce() {
        HomeActivity home = HomeDriver.openHome();
        // Each dialog shows only after the one before it is dismissed, so the close icon, the
        // negative button and the welfare click must come in this order.
        latest(FirstLoginAppDialog.class).findViewById(R.id.dialog_iv_close).performClick();
        latest(FirstLoginDialog.class).findViewById(R.id.negativeButton).performClick();
        latest(NewWelfareDialog.class).findViewById(R.id.dialog_iv_click).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(NewWelfareActivity.class.getName(), start.getComponent().getClassName());

        NewWelfareActivity screen = Robolectric.buildActivity(NewWelfareActivity.class, start).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        NewWelfareAdapter gifts = (NewWelfareAdapter) grid.getAdapter();
        StandIn.await(() -> gifts.getData().size() == 4);
        // With no gift picked, the claim button only toasts.
        screen.findViewById(R.id.btn_getwelfare).performClick();
        assertEquals(screen.getString(R.string.please_select_you_want_welfare), ShadowToast.getTextOfLatestToast());
        // Tapping row 2 and then row 1 moves the pick, so the later tap clears the earlier row's
        // select mark.
        HomeDriver.tapChild(grid, 2, R.id.item_ll_layout);
        HomeDriver.tapChild(grid, 1, R.id.item_ll_layout);
        // only the gift to be claimed looks picked
        assertEquals(View.INVISIBLE, HomeDriver.row(grid, 2).findViewById(R.id.item_iv_select).getVisibility());
        assertEquals(View.VISIBLE, HomeDriver.row(grid, 1).findViewById(R.id.item_iv_select).getVisibility());
        screen.findViewById(R.id.btn_getwelfare).performClick();
        // The screen finishes when the claim succeeds, which ends the wait.
        StandIn.await(screen::isFinishing);
        // The server's home record for the account reports new_gift as true after the claim.
        assertEquals(true, ((Map<?, ?>) StandIn.call("server.HomeRoutes", "homeOf", "acc10001")).get("new_gift"));

        // A second screen from the same Intent loads the same four gifts. Claiming again brings
        // the server's refusal toast and leaves this screen open, while the first one is still
        // finishing.
        NewWelfareActivity again = Robolectric.buildActivity(NewWelfareActivity.class, start).setup().get();
        RecyclerView grid2 = again.findViewById(R.id.recyclerview);
        StandIn.await(() -> grid2.getAdapter().getItemCount() == 4);
        HomeDriver.tapChild(grid2, 0, R.id.item_ll_layout);
        again.findViewById(R.id.btn_getwelfare).performClick();
        StandIn.await(() -> "newbie gift already claimed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertTrue(screen.isFinishing());
    }
}
