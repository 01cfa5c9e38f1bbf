/*
 * Opens the card bag, waits for one card, and checks the count label and the password hidden
 * behind "Tap to open". Tapping the card reveals text starting with "PW" and sets the server
 * card's state to 1. The horizontal strip then filters by type: choosing its first entry shows
 * "Movie ticket card" and still one card. Tapping tv_cardusage switches the strip to two usage
 * entries, and choosing the first leaves zero cards.
 */
package com.welbedor.xbwawa.ui.my;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.cell;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.rows;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.tap;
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

import java.util.List;
import java.util.Map;

/** The card bag: cards from the server, opening a card shows its password, filters by type and by use. */
@RunWith(RobolectricTestRunner.class)
public class MycardbagActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void openCardAndFilter() {
        MycardbagActivity screen = Robolectric.buildActivity(MycardbagActivity.class).setup().get();
        RecyclerView cards = screen.findViewById(R.id.recyclerview);
        StandIn.await(() -> rows(cards) == 1);
        assertEquals("Cards: 1", text(screen.findViewById(R.id.tv_numcard)));
        assertEquals("Tap to open", text(cell(cards, 0, R.id.item_tv_cardpwd)));
        tap(cards, cell(cards, 0, R.id.item_tv_cardpwd));
        // The password arrives from the server after the tap, so the test waits for the "PW"
        // prefix rather than reading it at once.
        StandIn.await(() -> text(cell(cards, 0, R.id.item_tv_cardpwd)).startsWith("PW"));
        Map<String, Object> card = ((List<Map<String, Object>>) StandIn.call("server.ShopRoutes", "cards", "acc10001")).get(0);
        // State 1 on the server's card record shows that opening the card was recorded there too.
        assertEquals(1, card.get("state"));

        RecyclerView strip = screen.findViewById(R.id.recyclerview_hor);
        StandIn.await(() -> rows(strip) == 1);
        // The strip's first entry is the only card type listed.
        tap(strip, cell(strip, 0, 0));
        assertEquals("Movie ticket card", text(screen.findViewById(R.id.tv_cardtype)));
        StandIn.await(() -> rows(cards) == 1);
        screen.findViewById(R.id.tv_cardusage).performClick();
        // Switching to the usage filter replaces the strip's entries with two, without waiting on
        // the server.
        assertEquals(2, rows(strip));
        tap(strip, cell(strip, 0, 0));
        // The count label is waited on before the list size is asserted, with both reflecting the
        // usage filter just chosen.
        StandIn.await(() -> "Cards: 0".equals(text(screen.findViewById(R.id.tv_numcard))));
        assertEquals(0, rows(cards));
    }
}
