/*
 * Opens two recharge sheets: the first-charge sheet from Home's first-recharge icon, and the daily
 * sheet from the floating list's fourth entry. Each sheet must list packages from its own shop, 7
 * and 8. The test then tries the three payment channels. The recharge button first demands a
 * selected package. After that, every channel leaves one order in the server's order list, always
 * for item "7" in state "unpaid", and the user's coins stay at 500. orders reads that list through
 * StandIn.call, and packages waits until a sheet's adapter holds data.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.ui.main.bean.RechargeBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The first-charge and daily recharge sheets: their own shop's packages, and each channel ending unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        UserSaveDate.getSaveDate().setGameInt(MyConstants.AllDialogShowFlag, 1);
    }

    private static List<?> orders() {
        // Orders come back in the order they were placed. The loop below relies on this: index i
        // must match the i-th channel tried.
        return (List<?>) StandIn.call("server.HomeRoutes", "orders");
    }

    private static BaseQuickAdapter<?, ?> packages(Dialog sheet) {
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) sheet.findViewById(R.id.recyclerview)).getAdapter();
        // Returns the adapter the sheet keeps using, once it holds at least one package. Later
        // reads therefore see any further updates.
        StandIn.await(() -> list.getData().size() > 0);
        return list;
    }

    @Test
    public void shopPackagesAndUnpaidChannels() {
        HomeActivity home = HomeDriver.openHome();
        View firstRecharge = home.findViewById(R.id.iv_first_recharge);
        // The icon is waited on until it is visible before it is clicked.
        StandIn.await(() -> firstRecharge.getVisibility() == View.VISIBLE);
        firstRecharge.performClick();
        Dialog sheet = ShareDialogTest.latest(RechargeDialog.class);
        assertEquals(home.getString(R.string.first_recharge_hint), ((TextView) sheet.findViewById(R.id.dialog_tv_fc)).getText().toString());
        BaseQuickAdapter<?, ?> firstCharge = packages(sheet);
        // settle lets any pending loads finish first. The count of exactly 1 then shows that no
        // second shop's packages were added later.
        HomeDriver.settle();
        assertEquals(1, firstCharge.getData().size());
        assertEquals(7, ((RechargeBean.DataBean) firstCharge.getData().get(0)).getShop_id());

        sheet.findViewById(R.id.dialog_bt_recharge).performClick();
        // With no package selected, pressing recharge shows this hint toast.
        assertEquals(home.getString(R.string.select_Set_meal_hint), ShadowToast.getTextOfLatestToast());
        HomeDriver.tapRow(sheet.findViewById(R.id.recyclerview), 0);
        // dialog_ll_2 is the first channel tried. Its order is index 0, which the loop expects to
        // be "alipay", and the payment itself ends in the payerror toast.
        sheet.findViewById(R.id.dialog_ll_2).performClick();
        sheet.findViewById(R.id.dialog_bt_recharge).performClick();
        StandIn.await(() -> home.getString(R.string.payerror).equals(ShadowToast.getTextOfLatestToast()));
        sheet.findViewById(R.id.dialog_ll_1).performClick();
        sheet.findViewById(R.id.dialog_bt_recharge).performClick();
        // The dialog_ll_1 attempt adds the second order ("wechat"). Waiting for a size of 2
        // ensures the first one was kept.
        StandIn.await(() -> orders().size() == 2);
        sheet.findViewById(R.id.dialog_ll_3).performClick();
        sheet.findViewById(R.id.dialog_bt_recharge).performClick();
        Dialog code = ShareDialogTest.latest(GetPayCodeDialog.class);
        // The third channel, dialog_ll_3, records the "wechat_qr" order. It then shows
        // GetPayCodeDialog with shop 7's package price.
        assertEquals("￥6", ((TextView) code.findViewById(R.id.dialog_tv_money)).getText().toString());
        String[] channels = {"alipay", "wechat", "wechat_qr"};
        for (int i = 0; i < 3; i++) {
            Map<?, ?> order = (Map<?, ?>) orders().get(i);
            assertEquals(channels[i], order.get("channel"));
            assertEquals("7", order.get("item"));
            assertEquals("unpaid", order.get("state"));
        }
        // None of the three orders was paid, so the balance is unchanged.
        assertEquals(500, StandIn.get(StandIn.user("acc10001"), "coins"));

        // the floating gift button opens the daily first-charge sheet, shop 8
        code.dismiss();
        RecyclerView floats = HomeDriver.floatList(home);
        // Row index 3 is the floating list's fourth entry.
        HomeDriver.tapRow(floats, 3);
        HomeDriver.idle(1000);
        Dialog daily = ShareDialogTest.latest(RechargeDialog.class);
        assertEquals(home.getString(R.string.first_recharge_in_a_day_hint), ((TextView) daily.findViewById(R.id.dialog_tv_fc)).getText().toString());
        // The daily sheet's first package belongs to shop 8, not 7, so the two sheets do not share
        // a shop.
        assertEquals(8, ((RechargeBean.DataBean) packages(daily).getData().get(0)).getShop_id());
    }
}
