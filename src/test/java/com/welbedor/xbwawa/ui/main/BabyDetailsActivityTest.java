/*
 * Runs the score-shop goods details screen against StandIn's server routes, with acc10001 signed
 * in and a stored score of 1000. open builds the screen as the shop does and waits until the score
 * line is filled. redeem presses exchange, confirms, and waits for either a new dialog or a new
 * toast. Each test then checks the locally stored score, the server's user record, and the order
 * or card list that StandIn.call reads back from ShopRoutes.
 */
package com.welbedor.xbwawa.ui.main;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.my.MycardbagActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Goods details from the score shop and redeem with points: address, top-up rule, success dialog, stored score. */
@RunWith(RobolectricTestRunner.class)
public class BabyDetailsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // The stored "1000" is what tv_myscore must end with before open returns, and it is the
        // baseline the redeem checks subtract from.
        UserSaveDate.getSaveDate().setDate("score", "1000");
    }

    /** As the score shop opens it for an item. */
    static BabyDetailsActivity open(String goodId) {
        // Type "1" and an empty score copy the shop's start, and goodid picks which seeded item
        // the server returns.
        Intent intent = new Intent().putExtra("name", "Details").putExtra("type", "1").putExtra("score", "").putExtra("goodid", goodId);
        BabyDetailsActivity screen = Robolectric.buildActivity(BabyDetailsActivity.class, intent).setup().get();
        // Waiting for the score line to end in :1000 means the screen's first requests have
        // answered before any tap.
        StandIn.await(() -> text(screen.findViewById(R.id.tv_myscore)).endsWith(":1000"));
        // Advancing the main looper by two seconds runs anything the screen posted with a delay
        // while loading, so each test starts from a settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    /** Presses redeem and confirms in the dialog; returns the dialog that follows (success) or null. */
    static Dialog redeem(BabyDetailsActivity screen) {
        // The toast count taken before the tap lets the wait tell a new refusal toast from an
        // older one.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tv_exchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_tv_confirm).performClick();
        // Either outcome ends the wait: a success dialog replaces the confirm dialog, or the
        // server's refusal adds a toast. If the confirm dialog is still the latest, the result is
        // null.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != confirm || ShadowToast.shownToastCount() > toasts);
        return ShadowDialog.getLatestDialog() == confirm ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void redeemToDefaultAddressOpensOrders() {
        BabyDetailsActivity screen = open("201");
        StandIn.await(() -> "Demo player".equals(text(screen.findViewById(R.id.headview_tv_name))));
        // Item 201 costs 300, so redeeming it from 1000 must leave 700 both locally and on the
        // server.
        assertEquals("Price: 300 points", text(screen.findViewById(R.id.tv_price)));

        Dialog success = redeem(screen);
        assertEquals("View order", text(success.findViewById(R.id.dialog_tv_content)));
        assertEquals("700", UserSaveDate.getSaveDate().getDate("score"));
        // StandIn.get reads the server's record for acc10001, so this checks that the server took
        // the points, not only the local copy.
        assertEquals(700, StandIn.get(StandIn.user("acc10001"), "score"));
        success.findViewById(R.id.dialog_tv_content).performClick();
        // Tapping the success dialog's content line for a physical good starts the order list.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The newest order is first in the list, and its info map holds the default address the
        // order was sent to.
        @SuppressWarnings("unchecked")
        Map<String, Object> order = ((List<Map<String, Object>>) StandIn.call("server.ShopRoutes", "orders", "acc10001")).get(0);
        assertEquals("12 Sukhumvit Rd, Bangkok", ((Map<?, ?>) order.get("info")).get("addr"));
    }

    /** Too few points: the server's message, and the stored score stays; a virtual good goes to the card bag. */
    @Test
    public void refusedRedeemKeepsScoreAndCardGoodOpensCardBag() {
        BabyDetailsActivity dear = open("204");
        // Item 204 costs more than the 1000 held, so no dialog follows the confirm and redeem
        // returns null.
        assertEquals(null, redeem(dear));
        assertEquals("not enough points", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", UserSaveDate.getSaveDate().getDate("score"));

        BabyDetailsActivity card = open("205");
        // A virtual good's success dialog offers the card bag instead of the order list.
        Dialog success = redeem(card);
        assertEquals("View card bag", text(success.findViewById(R.id.dialog_tv_content)));
        success.findViewById(R.id.dialog_tv_content).performClick();
        assertEquals(MycardbagActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ((List<?>) StandIn.call("server.ShopRoutes", "cards", "acc10001")).size());
    }

    /** A phone top-up needs no address but a 10-digit number, which goes with the order. */
    @Test
    public void phoneTopUpNeedsTenDigitNumber() {
        BabyDetailsActivity screen = open("206");
        // The top-up row appears only once the item's details have loaded, so waiting on it also
        // waits for the screen's data.
        StandIn.await(() -> screen.findViewById(R.id.headview_ll_huafeichongzhi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.headview_ll_address).getVisibility());
        EditText phone = screen.findViewById(R.id.huafeichongzhi_EditText);
        // Five digits fail the phone check before any confirm dialog opens, so the toast is read
        // straight after the click.
        phone.setText("08123");
        screen.findViewById(R.id.tv_exchange).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("0898765432");
        Dialog success = redeem(screen);
        assertEquals("View order", text(success.findViewById(R.id.dialog_tv_content)));
        // The number typed into the EditText is stored in the order's info map under tel.
        @SuppressWarnings("unchecked")
        Map<String, Object> order = ((List<Map<String, Object>>) StandIn.call("server.ShopRoutes", "orders", "acc10001")).get(0);
        assertEquals("0898765432", ((Map<?, ?>) order.get("info")).get("tel"));
        // The server score drops from 1000 to 400, so this top-up item costs 600 points.
        assertEquals(400, StandIn.get(StandIn.user("acc10001"), "score"));
    }
}
