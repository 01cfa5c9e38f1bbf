/*
 * Starts the category screen with the extras the home tab's menu puts, and waits for the server's
 * first page of rooms. It then scrolls to load the next page and taps two tiles, checking a game
 * room Intent and a maintenance toast. The userId extra in the room Intent comes from the id
 * stored in setUp.
 */
package com.welbedor.xbwawa.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.games.WawaGameActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A category's rooms (get_classroom_data), paged, and the room tile routing. */
@RunWith(RobolectricTestRunner.class)
public class MeanContentActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // stored by the home tab's login before its menu opens this screen
        UserSaveDate.getSaveDate().setDate(MyConstants.userid, "10001");
    }

    @Test
    public void categoryPagesAndOpensRooms() {
        // as the home tab's category menu starts it
        Intent start = new Intent().putExtra("name", "Claw machines").putExtra("classid", "1");
        // setup runs create, start and resume, so the first page request is already under way when
        // get returns.
        ActivityController<MeanContentActivity> controller = Robolectric.buildActivity(MeanContentActivity.class, start).setup();
        MeanContentActivity screen = controller.get();
        assertEquals("Claw machines", ((TextView) screen.findViewById(R.id.tv_Toolbar)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> rooms = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Four rooms is the first page; the second page brings the total to 8.
        StandIn.await(() -> rooms.getData().size() == 4);
        // the next page is asked for and appended: 8 claw rooms in all
        StandIn.await(() -> {
            // The scroll is repeated inside the wait until load-more has fired and its page has
            // been appended.
            HomeDriver.scrollToEnd(grid);
            return rooms.getData().size() == 8;
        });

        // Row 3, the fourth tile, is mac0006; its classify 111 and demoStatus 1 go into the room
        // Intent.
        HomeDriver.tapRow(grid, 3);
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(WawaGameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("mac0006", room.getStringExtra("mac_add"));
        assertEquals(111, room.getIntExtra("classify", 0));
        assertEquals(1, room.getIntExtra(MyConstants.demoStatus, 0));
        assertEquals("10001", room.getStringExtra("userId"));
        // Row 6 is a room under maintenance: nothing starts and only the hint toast shows.
        HomeDriver.tapRow(grid, 6);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.machine_maintenance_in_progres_hint), ShadowToast.getTextOfLatestToast());

    }
}
