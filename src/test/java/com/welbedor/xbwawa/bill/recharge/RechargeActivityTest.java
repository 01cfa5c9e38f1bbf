/*
 * Opens the recharge screen for the signed-in seeded account and checks the single record the
 * server returns, reading each row's views through the MyDollsFragmentTest helpers.
 */
package com.welbedor.xbwawa.bill.recharge;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.row;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recharge records from the server. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @Test
    public void listsRechargeRecords() {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView bills = screen.findViewById(R.id.bill);
        // The adapter's presence is the sign that the answer has been handled; its count is read
        // only after that.
        StandIn.await(() -> bills.getAdapter() != null);
        assertEquals(1, bills.getAdapter().getItemCount());
        // The expected strings are the seeded record as the screen formats its price, coins and
        // status.
        assertEquals("-6 yuan", text(row(bills, 0, R.id.price)));
        assertEquals("60 coins", text(row(bills, 0, R.id.currency)));
        assertEquals("Payment successful", text(row(bills, 0, R.id.status)));
    }
}
