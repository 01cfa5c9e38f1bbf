/*
 * Drives the recharge tab, inside home and as a screen of its own, against the orders and balances
 * kept by StandIn's server routes. setUp signs in acc10001 and marks once-only dialogs as shown so
 * none hide the tab. Each pay channel is clicked in turn and checked by its toast and by the
 * server's order list. With no package chosen no order is made; after a package is chosen, each
 * channel tried adds one unpaid order. The final balance checks confirm that none of these
 * attempts paid anything.
 */
package com.welbedor.xbwawa.ui.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.ui.free.adapter.PayAdapter;
import com.welbedor.xbwawa.ui.main.dialog.GetPayCodeDialog;
import com.welbedor.xbwawa.ui.my.NewPayActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The recharge tab: packages, balance, and each pay channel ending unpaid (billing here never completes a payment, and Google Play billing is unavailable). */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        UserSaveDate.getSaveDate().setGameInt(MyConstants.AllDialogShowFlag, 1);
    }

    /**
     * Returns every order the server has recorded, read after pay attempts.
     */
    private static List<?> orders() {
        return (List<?>) StandIn.call("server.HomeRoutes", "orders");
    }

    @Test
    public void packagesBalanceAndUnpaidChannels() {
        HomeActivity home = HomeDriver.openHome();
        home.findViewById(R.id.rg_main).findViewWithTag("2").performClick();
        // Fragment index 2 is taken as the recharge tab, which holds only while tabs are added in
        // that order.
        View tab = home.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView grid = tab.findViewById(R.id.recycleView);
        PayAdapter packages = (PayAdapter) grid.getAdapter();
        StandIn.await(() -> packages.getData().size() == 5);
        // highest first: the server's list is reversed; the stamp package comes last
        assertEquals("1280 coins", packages.getData().get(0).getName());
        assertEquals("Monthly card", packages.getData().get(4).getName());
        assertEquals(1, packages.getData().get(4).getIsStamp());
        RecyclerView offers = tab.findViewById(R.id.taocanRecyclerView);
        // The offers list is checked as visible after its two items arrive.
        StandIn.await(() -> offers.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, offers.getVisibility());
        TextView balance = tab.findViewById(R.id.currency);
        // The balance label is filled asynchronously, so it is awaited until it reads 500.
        StandIn.await(() -> "500".equals(balance.getText().toString()));

        // With no package chosen, the first pay click only shows a hint. settle then shows that no
        // order was created.
        tab.findViewById(R.id.dialog_iv_alipay).performClick();
        assertEquals(home.getString(R.string.rechageTishi), ShadowToast.getTextOfLatestToast());
        HomeDriver.settle();
        assertEquals(0, orders().size());

        // Choosing row 4, the monthly card, lets the next click create an order. That order
        // records item "9" and stays unpaid.
        HomeDriver.tapRow(grid, 4);
        tab.findViewById(R.id.dialog_iv_alipay).performClick();
        StandIn.await(() -> home.getString(R.string.payerror).equals(ShadowToast.getTextOfLatestToast()));
        Map<?, ?> order = (Map<?, ?>) orders().get(0);
        assertEquals("9", order.get("item"));
        assertEquals("unpaid", order.get("state"));

        // The next channel only toasts, and the code channel opens a GetPayCodeDialog. Closing the
        // dialog leaves three orders, one for each channel tried after the package was chosen.
        tab.findViewById(R.id.dialog_iv_wchatpay).performClick();
        StandIn.await(() -> home.getString(R.string.payokTishi).equals(ShadowToast.getTextOfLatestToast()));
        tab.findViewById(R.id.dialog_iv_wchatcodepay).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof GetPayCodeDialog);
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("微信支付", ((TextView) code.findViewById(R.id.dialog_tv_money)).getText().toString());
        code.findViewById(R.id.dialog_iv_close).performClick();
        assertEquals(3, orders().size());

        // Google Play billing: no Play Store here, so billing is unavailable and the user is told the payment failed
        ShadowToast.reset();
        tab.findViewById(R.id.google_pay_btn).performClick();
        StandIn.await(() -> home.getString(R.string.payerror).equals(ShadowToast.getTextOfLatestToast()));

        // nothing was paid: the balance is what the server holds
        HomeDriver.settle();
        // After settle, the label, true_coins and coins all still equal the starting 500.
        assertEquals("500", balance.getText().toString());
        assertEquals(500, StandIn.get(StandIn.user("acc10001"), "true_coins"));
        assertEquals(500, StandIn.get(StandIn.user("acc10001"), "coins"));

        // the same tab as a screen of its own, with a back arrow
        NewPayActivity screen = Robolectric.buildActivity(NewPayActivity.class).setup().get();
        // A short idle lets the new screen's posted work run before its views are checked.
        HomeDriver.idle(100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_back).getVisibility());
        assertTrue(screen.findViewById(R.id.recycleView) instanceof RecyclerView);
    }
}
