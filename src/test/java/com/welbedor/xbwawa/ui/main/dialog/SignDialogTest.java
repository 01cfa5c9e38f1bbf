/*
 * Opens the sign-in dialog from the floating list's entry at index 2 and waits for its seven
 * reward days. It signs once and checks the success toast, coins rising from 500 to 505, the
 * server's qd_day becoming 1, and the dialog closing. Opening it again the same day and pressing
 * sign must show no new toast and must leave coins at 505.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Daily sign-in from Home's floating button: the reward list, signing, and the already-signed guard. */
@RunWith(RobolectricTestRunner.class)
public class SignDialogTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        UserSaveDate.getSaveDate().setGameInt(MyConstants.AllDialogShowFlag, 1);
    }

    @Test
    public void signsOnceADay() {
        HomeActivity home = HomeDriver.openHome();
        RecyclerView floats = HomeDriver.floatList(home);
        StandIn.await(() -> floats.getAdapter().getItemCount() == 4);
        HomeDriver.tapRow(floats, 2);
        HomeDriver.idle(1000);
        // The cast assumes the tap's dialog is the latest one. Any other dialog on top would throw
        // ClassCastException.
        SignDialog sign = (SignDialog) ShadowDialog.getLatestDialog();
        RecyclerView days = sign.findViewById(R.id.recyclerview);
        // Signing before the seven days have loaded could run ahead of the dialog's own data
        // request.
        StandIn.await(() -> days.getAdapter().getItemCount() == 7);

        sign.findViewById(R.id.dialog_btn_sign).performClick();
        StandIn.await(() -> home.getString(R.string.qiandaochenggong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(505, StandIn.get(StandIn.user("acc10001"), "coins"));
        assertEquals(1, ((Map<?, ?>) StandIn.call("server.HomeRoutes", "homeOf", "acc10001")).get("qd_day"));
        // The dialog stays up briefly after signing, so the looper runs a second before isShowing
        // is checked.
        HomeDriver.idle(1000);
        assertFalse(sign.isShowing());

        // signed today: the dialog asks the server no more
        HomeDriver.tapRow(floats, 2);
        HomeDriver.idle(1000);
        // The toast count is taken before the second press, so any toast that press shows would
        // change it.
        int toasts = ShadowToast.shownToastCount();
        sign.findViewById(R.id.dialog_btn_sign).performClick();
        // settle lets any request the press might start finish before the count and the coins are
        // compared.
        HomeDriver.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(505, StandIn.get(StandIn.user("acc10001"), "coins"));
    }
}
