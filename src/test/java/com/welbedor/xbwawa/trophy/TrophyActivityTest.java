/*
 * Checks the won-dolls list against accounts held by StandIn. For acc10001 the list fills in
 * pages: ten rows, then two more, then no further rows. For acc10002 nothing arrives. Row and cell
 * helpers are shared with MyDollsFragmentTest. Pages arrive asynchronously, so every count is
 * awaited with StandIn.await rather than read at once.
 */
package com.welbedor.xbwawa.trophy;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.cell;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.rows;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.scrollToEnd;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.tap;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The trophy list screen: pages of won dolls to their end; a welfare doll alone is not shipped. */
@RunWith(RobolectricTestRunner.class)
public class TrophyActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void pagesDollsToTheirEnd() {
        StandIn.signIn("acc10001");
        TrophyActivity screen = Robolectric.buildActivity(TrophyActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        // Before any scrolling, the first page fills ten rows.
        StandIn.await(() -> rows(rv) == 10);
        assertEquals("Caught 19 times", text(cell(rv, -1, R.id.num)));
        // Scrolling to the last position reaches the load-more footer, which requests the next
        // page; the list then grows from 10 to 12.
        scrollToEnd(rv);
        StandIn.await(() -> rows(rv) == 12);
        // A second scroll to the end asks for a further page. Once loading stops, the count is
        // still 12, which shows the list has reached its end.
        scrollToEnd(rv);
        StandIn.await(() -> !((BaseQuickAdapter<?, ?>) rv.getAdapter()).isLoading());
        assertEquals(12, rows(rv));

        // Row 10 lies in the second page. Checking only that row and asking for shipment gives the
        // welfare toast and starts no shipment screen.
        tap(rv, cell(rv, 10, R.id.checkbox));
        screen.findViewById(R.id.shipments).performClick();
        assertEquals("Welfare items cannot be shipped on their own", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A player who has won nothing sees an empty list. */
    @Test
    public void noDollsShowsEmptyList() {
        StandIn.signIn("acc10002");
        TrophyActivity screen = Robolectric.buildActivity(TrophyActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        // Waiting for loading to stop first ensures the empty answer has been applied before the
        // counts are read.
        StandIn.await(() -> !((BaseQuickAdapter<?, ?>) rv.getAdapter()).isLoading());
        // The adapter holds one item while rows is 0, so that single item is not a data row and no
        // dolls were shown.
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(0, rows(rv));
    }
}
