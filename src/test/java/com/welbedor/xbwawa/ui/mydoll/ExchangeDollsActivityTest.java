/*
 * Drives the big-doll exchange through Robolectric for the signed-in account acc10001. pickBigDoll
 * walks profile tab, BigDollsActivity and ExchangeDollsActivity, building each next activity by
 * hand from the Intent the previous one recorded as started. The tests tick won dolls, read the
 * diamond summary, confirm the dialog, then read doll records back through StandIn.call to see
 * what moved on the server side.
 */
package com.welbedor.xbwawa.ui.mydoll;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.cell;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.confirm;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.doll;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.rows;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.tap;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Big dolls (the "my" tab's exchange-dolls row, BigDollsActivity) traded for won dolls' diamonds. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeDollsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    /**
     * Returns the exchange screen for big-doll row index, which must be 0 or 1 because the host
     * list is awaited at exactly 2 rows. Each StandIn.await holds the flow until a list has its
     * expected rows, so later taps never hit an empty adapter.
     */
    private static ExchangeDollsActivity pickBigDoll(int index) {
        HomeActivity home = MyDollsFragmentTest.openHomeTab("4");
        home.findViewById(R.id.ll_big_dolls).performClick();
        BigDollsActivity host = Robolectric.buildActivity(BigDollsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView bigDolls = host.findViewById(R.id.recyclerview);
        StandIn.await(() -> rows(bigDolls) == 2);
        // cell with id 0 hands back the whole row view, so the tap lands on the row itself and
        // starts the exchange screen.
        tap(bigDolls, cell(bigDolls, index, 0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ExchangeDollsActivity screen = Robolectric.buildActivity(ExchangeDollsActivity.class, intent).setup().get();
        RecyclerView dolls = screen.findViewById(R.id.recyclerview);
        StandIn.await(() -> rows(dolls) == 10);
        return screen;
    }

    @Test
    public void tradeWonDollsForBigDoll() {
        ExchangeDollsActivity screen = pickBigDoll(0);
        assertEquals("Giant panda", text(screen.findViewById(R.id.headview_tv_name)));
        RecyclerView dolls = screen.findViewById(R.id.recyclerview);
        // Three ticks on big doll 0 give a summary ending in 3; one tick on big doll 1 in the
        // refused test leaves 190 in its text, so the digits follow the ticked dolls and the
        // chosen big doll.
        for (int i = 0; i < 3; i++) tap(dolls, cell(dolls, i, R.id.item_cb_checkbox));
        assertEquals("多出钻石数3", text(screen.findViewById(R.id.tv_diamond)));
        screen.findViewById(R.id.btn_exchange).performClick();
        confirm();
        // Success both finishes the screen and shows the toast; afterwards won doll 103 has
        // change_num 1 and big doll 301 has total 2.
        StandIn.await(screen::isFinishing);
        assertEquals("Exchange successful", ShadowToast.getTextOfLatestToast());
        assertEquals(1, doll("103").get("change_num"));
        assertEquals(2, doll("301").get("total"));
    }

    /** Too few diamonds for the big doll: refused, nothing traded. */
    @Test
    public void tooFewDiamondsRefused() {
        ExchangeDollsActivity screen = pickBigDoll(1);
        RecyclerView dolls = screen.findViewById(R.id.recyclerview);
        tap(dolls, cell(dolls, 0, R.id.item_cb_checkbox));
        assertEquals("还需要钻石数190", text(screen.findViewById(R.id.tv_diamond)));
        screen.findViewById(R.id.btn_exchange).performClick();
        confirm();
        // The refusal leaves the screen open, so no finish is awaited; doll 101 keeping change_num
        // 0 shows nothing was traded.
        assertEquals("钻石数量不够", ShadowToast.getTextOfLatestToast());
        assertEquals(0, doll("101").get("change_num"));
    }
}
