/*
 * Walks through the points screen: the balance shown comes from the saved score, the earned and
 * spent tabs each load their own records, and the exchange screen turns points into coins on the
 * server. The MyDollsFragmentTest helpers settle, row, text and confirm run pending looper work,
 * find views inside rows and confirm the exchange dialog. At the end the server account holds
 * score 0 and 630 coins.
 */
package com.welbedor.xbwawa.myintegral;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.confirm;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.row;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.settle;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.exchange.ExchangeActivity;
import com.welbedor.xbwawa.user.UserSaveDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Points records (earned / spent tabs) and points -> coins. */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // The header shows this saved score of 1000, which is separate from the score the server
        // holds for the account.
        UserSaveDate.getSaveDate().setDate("score", "1000");
    }

    private static RecyclerView tab(ViewPager tabs, int index) {
        settle();
        // A tab's fragment view exists only after pending work runs, so settle comes before the
        // view is read.
        return ((IntergralPageState) tabs.getAdapter()).getItem(index).getView().findViewById(R.id.recycleView);
    }

    @Test
    public void recordsAndPointsToCoins() {
        MyIntegralActivity screen = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        assertEquals("1000", text(screen.findViewById(R.id.num)));
        ViewPager tabs = screen.findViewById(R.id.vp);
        RecyclerView earned = tab(tabs, 0);
        // The tab's adapter is set only after its records arrive, so its presence shows loading
        // has finished.
        StandIn.await(() -> earned.getAdapter() != null);
        assertEquals(1, earned.getAdapter().getItemCount());
        // Earned entries show a plus sign, a space and the amount; spent entries below show a
        // minus sign in the same form.
        assertEquals("+ 60", text(row(earned, 0, R.id.num)));
        tabs.setCurrentItem(1);
        RecyclerView spent = tab(tabs, 1);
        StandIn.await(() -> spent.getAdapter() != null);
        assertEquals("- 300", text(row(spent, 0, R.id.num)));

        screen.findViewById(R.id.exchange).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        RecyclerView items = exchange.findViewById(R.id.recycleView);
        StandIn.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 3);
        // The last of the three exchange options is checked before the user picks anything.
        assertEquals(true, ((CheckBox) row(items, 2, R.id.check)).isChecked());
        exchange.findViewById(R.id.sure).performClick();
        // The exchange goes through a confirm dialog; the screen finishes only after it is
        // accepted.
        confirm();
        StandIn.await(exchange::isFinishing);
        assertEquals("兑换成功稍后请刷新数据即可", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StandIn.get(StandIn.user("acc10001"), "score"));
        assertEquals(630, StandIn.get(StandIn.user("acc10001"), "coins"));
    }
}
