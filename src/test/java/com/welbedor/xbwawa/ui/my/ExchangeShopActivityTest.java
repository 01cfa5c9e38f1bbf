/*
 * Shows the gift collection list of two gifts, each with a collected count. progress taps a gift's
 * row, builds CollectprogressActvity from the intent that tap started, and waits for its parts
 * list. For the complete gift at index 0, claiming from the header shows a done dialog, and
 * confirming it finishes the progress screen. The server's doll list then holds good_id "401", and
 * after the shop activity restarts the gift's count drops from 3/ to 2/. For the incomplete gift
 * at index 1, claiming shows the failure toast.
 */
package com.welbedor.xbwawa.ui.my;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.cell;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.rows;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.tap;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Gift collection: collected/needed per gift, the parts' progress, claiming a complete gift (and not an incomplete one). */
@RunWith(RobolectricTestRunner.class)
public class ExchangeShopActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    private static CollectprogressActvity progress(ExchangeShopActivity shop, int index) {
        RecyclerView gifts = shop.findViewById(R.id.recyclerview);
        // The intent this tap starts is passed to buildActivity, so the progress screen gets
        // whatever extras the shop put on it.
        tap(gifts, cell(gifts, index, 0));
        Intent intent = shadowOf(shop).getNextStartedActivity();
        CollectprogressActvity screen = Robolectric.buildActivity(CollectprogressActvity.class, intent).setup().get();
        RecyclerView parts = screen.findViewById(R.id.recyclerview);
        // The parts arrive asynchronously. Waiting until at least one row exists lets callers read
        // cells right away.
        StandIn.await(() -> rows(parts) > 0);
        return screen;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void claimCompleteGiftAndProgressFollows() {
        ActivityController<ExchangeShopActivity> controller = Robolectric.buildActivity(ExchangeShopActivity.class).setup();
        ExchangeShopActivity shop = controller.get();
        RecyclerView gifts = shop.findViewById(R.id.recyclerview);
        StandIn.await(() -> rows(gifts) == 2);
        assertEquals("3/", text(cell(gifts, 0, R.id.item_tv_num)));

        CollectprogressActvity screen = progress(shop, 0);
        RecyclerView parts = screen.findViewById(R.id.recyclerview);
        assertEquals(2, rows(parts));
        assertEquals("2/", text(cell(parts, 0, R.id.item_tv_num)));
        cell(parts, -1, R.id.headview_iv_get).performClick();
        // getLatestDialog is null until a dialog has been shown, so the null check comes before
        // isShowing.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.dialog_bt_know).performClick();
        assertEquals(true, screen.isFinishing());
        boolean claimed = false;
        for (Map<String, Object> d : (List<Map<String, Object>>) StandIn.call("server.ShopRoutes", "dolls", "acc10001")) {
            // With |=, one doll whose good_id is "401" anywhere in the list is enough to set
            // claimed.
            claimed |= "401".equals(d.get("good_id"));
        }
        assertEquals(true, claimed);

        // Cycles the shop through pause, stop, restart, start and resume, as when returning from
        // the progress screen. The gift's count is then expected to reload as 2/.
        controller.pause().stop().restart().start().resume();
        StandIn.await(() -> "2/".equals(text(cell(gifts, 0, R.id.item_tv_num))));
        assertEquals(2, rows(gifts));
    }

    @Test
    public void incompleteGiftNotClaimed() {
        ExchangeShopActivity shop = Robolectric.buildActivity(ExchangeShopActivity.class).setup().get();
        RecyclerView gifts = shop.findViewById(R.id.recyclerview);
        StandIn.await(() -> rows(gifts) == 2);
        CollectprogressActvity screen = progress(shop, 1);
        RecyclerView parts = screen.findViewById(R.id.recyclerview);
        assertEquals("1/", text(cell(parts, 0, R.id.item_tv_num)));
        cell(parts, -1, R.id.headview_iv_get).performClick();
        // The server refuses the incomplete gift, and the screen reports it with this failure
        // toast text.
        StandIn.await(() -> "兑换失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
