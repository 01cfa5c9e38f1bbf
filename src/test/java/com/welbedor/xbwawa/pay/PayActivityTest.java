package com.welbedor.xbwawa.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.bill.recharge.RechargeActivity;
import com.welbedor.xbwawa.ui.main.dialog.GetPayCodeDialog;
import com.welbedor.xbwawa.user.UserSaveDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The older recharge screen: get_shop_data sorted by price, a picked item paid by each channel, all ending unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        UserSaveDate.getSaveDate().setDate("coins", "500");
    }

    @Test
    public void picksAnItemAndEachChannelEndsUnpaid() {
        PayActivity screen = Robolectric.buildActivity(PayActivity.class).setup().get();
        assertEquals("500", ((TextView) screen.findViewById(R.id.currency)).getText().toString());
        RecyclerView items = screen.findViewById(R.id.recycleView);
        StandIn.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 4);
        screen.findViewById(R.id.dialog_iv_alipay).performClick();
        assertEquals(screen.getString(R.string.rechageTishi), ShadowToast.getTextOfLatestToast());

        items.scrollToPosition(0);
        StandIn.await(() -> items.findViewHolderForAdapterPosition(0) != null);
        CheckBox pick = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check1);
        pick.performClick();
        screen.findViewById(R.id.dialog_iv_alipay).performClick();
        StandIn.await(() -> screen.getString(R.string.payerror).equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.dialog_iv_wchatpay).performClick();
        screen.findViewById(R.id.dialog_iv_wchatcodepay).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof GetPayCodeDialog);
        List<?> orders = (List<?>) StandIn.call("server.HomeRoutes", "orders");
        assertEquals(3, orders.size());
        // the dearest first: 1280 coins, item 4
        assertEquals("4", ((Map<?, ?>) orders.get(0)).get("item"));
        assertEquals(500, StandIn.get(StandIn.user("acc10001"), "coins"));

        screen.findViewById(R.id.subhead).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
