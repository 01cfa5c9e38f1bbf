/*
 * Checks the order screens in Robolectric for account acc10001, which is signed in before each
 * test. openOrder loads MyOrderActivity, waits for its two rows, taps one and builds
 * OrderItemActivity from the resulting intent, then waits until the receiver name shows that the
 * detail has loaded. follow taps a button on that detail, checks which activity it started and
 * builds that activity. Row 1 is treated as a shipped order with courier and tracking data, and
 * row 0 as one not yet shipped. The row, rows and text helpers come from MyDollsFragmentTest.
 */
package com.welbedor.xbwawa.user.myorder;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.row;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.rows;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.user.Logistics.MyLogisticActivity;
import com.welbedor.xbwawa.user.myorder.OrderItemMessage.OrderItemActivity;
import com.welbedor.xbwawa.user.myorder.express.ExpressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Orders: the list, an order's goods and receiver, its courier and number, and the tracking steps. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    /** Opens order `index` of the list. */
    private static OrderItemActivity openOrder(int index) {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView rv = orders.findViewById(R.id.recyclerview);
        // Tapping earlier could hit a list that is not yet filled; exactly two orders are expected
        // for this account.
        StandIn.await(() -> rows(rv) == 2);
        row(rv, index, 0).performClick();
        OrderItemActivity order = Robolectric.buildActivity(OrderItemActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        StandIn.await(() -> "Demo player".equals(text(order.findViewById(R.id.tv_name))));
        return order;
    }

    /**
     * The class is asserted first, so a button that opens the wrong screen fails right here.
     */
    private static <T extends android.app.Activity> T follow(OrderItemActivity order, int button, Class<T> screen) {
        order.findViewById(button).performClick();
        Intent intent = shadowOf(order).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void shippedOrderShowsGoodsCourierAndTracking() {
        OrderItemActivity order = openOrder(1);
        RecyclerView goods = order.findViewById(R.id.recyclerview);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("Kitten", text(row(goods, 0, R.id.name)));

        MyLogisticActivity logistics = follow(order, R.id.btn_logistics, MyLogisticActivity.class);
        // The courier number arrives asynchronously, so it is awaited before the company name is
        // read.
        StandIn.await(() -> "TH0001234567".equals(text(logistics.findViewById(R.id.Courier_number_TV))));
        assertEquals("Kerry Express", text(logistics.findViewById(R.id.Courier_Services_Company_TV)));

        ExpressActivity express = follow(order, R.id.btn_express, ExpressActivity.class);
        RecyclerView steps = express.findViewById(R.id.recyclerview);
        // The steps list has no adapter until tracking data is set, which is why the await checks
        // for one.
        StandIn.await(() -> steps.getAdapter() != null);
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals("Out for delivery, Bangkok", text(row(steps, 0, R.id.address)));
    }

    /** An order not shipped yet: no ship time, no courier, no tracking. */
    @Test
    public void pendingOrderHasNoLogistics() {
        OrderItemActivity order = openOrder(0);
        assertEquals("please wrap it", text(order.findViewById(R.id.tv_mark)));
        RecyclerView goods = order.findViewById(R.id.recyclerview);
        assertEquals("Shipping time: Not shipped yet", text(row(goods, 1, R.id.sendtime)));

        MyLogisticActivity logistics = follow(order, R.id.btn_logistics, MyLogisticActivity.class);
        // For an unshipped order the empty-state text shows and the courier content is hidden.
        StandIn.await(() -> logistics.findViewById(R.id.noData_TV).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, logistics.findViewById(R.id.content_LL).getVisibility());
        ExpressActivity express = follow(order, R.id.btn_express, ExpressActivity.class);
        // Nothing can be awaited for data that never comes, so settling first gives a late
        // response time to land before the null check.
        com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.settle();
        assertNull(((RecyclerView) express.findViewById(R.id.recyclerview)).getAdapter());
    }
}
