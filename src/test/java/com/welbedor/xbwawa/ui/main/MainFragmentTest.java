/*
 * Drives HomeActivity through HomeDriver while StandIn answers the home tab's requests. One test
 * clears the stored account and jwt and leaves only the weixin login fields. It then waits for a
 * user id to be stored and checks that the server bound the new account to that union id. The
 * other test waits for the room grid and category menu and steps through the first-login dialogs.
 * It then pages the grid to its end and taps rooms, a category and a banner, checking each started
 * Intent.
 */
package com.welbedor.xbwawa.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.games.CoinFactoryGameActivity;
import com.welbedor.xbwawa.games.WawaGameActivity;
import com.welbedor.xbwawa.inner_browser.InnerBrowserActivity;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.ui.main.dialog.FirstLoginAppDialog;
import com.welbedor.xbwawa.ui.main.dialog.FirstLoginDialog;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab: banner, category menu, paged room grid, the stored account's login and its dialogs, room routing. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    private static Intent next(HomeActivity home) {
        // getNextStartedActivity removes the Intent it returns, so each call sees only the next
        // start, and null once none is left.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void weChatSignInWithoutAccountGetsOneAndLogsIn() {
        // An empty account and jwt, with loginType "0" and the weixin fields filled, send the home
        // tab through the path that gets an account from the server before logging in.
        UserSaveDate.getSaveDate().setDate("account", "");
        UserSaveDate.getSaveDate().setDate("jwt", "");
        UserSaveDate.getSaveDate().setDate("weixin_uid", "wx-union-7");
        UserSaveDate.getSaveDate().setDate("openid", "wx-open-7");
        UserSaveDate.getSaveDate().setDate("accessToken", "wx-token");
        UserSaveDate.getSaveDate().setDate("loginType", "0");
        HomeDriver.openHome();
        // A non-empty stored user id marks that the login answer has been handled.
        StandIn.await(() -> !"".equals(UserSaveDate.getSaveDate().getDate(MyConstants.userid)));
        String account = UserSaveDate.getSaveDate().getDate("account");
        assertEquals("wx-union-7", StandIn.get(StandIn.user(account), "unionid"));
    }

    @Test
    public void homeTabLoadsRoomsLogsInAndOpensRooms() {
        HomeActivity home = HomeDriver.openHome();
        // The home tab is the first fragment in the activity's fragment manager.
        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = main.getView().findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> rooms = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Four rooms is the first page; later pages are appended by load-more.
        StandIn.await(() -> rooms.getData().size() == 4);
        RecyclerView menu = main.getView().findViewById(R.id.headview_recyclerview);
        assertEquals(3, menu.getAdapter().getItemCount());

        // the login answer asks for the first-login dialogs, one after the other
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof FirstLoginAppDialog);
        // The user id is checked once the first dialog shows, since the login answer is what asks
        // for that dialog.
        assertEquals("10001", UserSaveDate.getSaveDate().getDate(MyConstants.userid));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_iv_confirm).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof FirstLoginDialog);
        // Confirming the first dialog grants 100 coins, and the server's count then reads 600.
        assertEquals("You got 100 welcome coins", ShadowToast.getTextOfLatestToast());
        assertEquals(600, StandIn.get(StandIn.user("acc10001"), "coins"));
        // and tells Home the account, so the floating buttons load
        StandIn.await(() -> HomeDriver.floatList(home).getAdapter().getItemCount() == 4);

        // load-more asks for the next pages until one comes back empty
        StandIn.await(() -> {
            // Each round scrolls to the end to fire load-more, and the wait ends when the appended
            // pages bring the total to 12.
            HomeDriver.scrollToEnd(grid);
            return rooms.getData().size() == 12;
        });
        // One more scroll asks for a page that comes back empty.
        HomeDriver.scrollToEnd(grid);
        HomeDriver.idle(100);
        // After idling the count must still be 12, so an empty page adds no rows and does not
        // fail.
        assertEquals(12, rooms.getData().size());

        // Row 4 is the fifth room, mac0005 with mac_id 5; its price and turntable extras come from
        // that room's data, and userId from the stored login id.
        HomeDriver.tapRow(grid, 4);
        Intent room = next(home);
        assertEquals(WawaGameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("mac0005", room.getStringExtra("mac_add"));
        assertEquals(5, room.getIntExtra("mac_id", 0));
        assertEquals(12, room.getIntExtra("priceValue", 0));
        assertEquals(1, room.getIntExtra(MyConstants.turntable, 0));
        assertEquals("10001", room.getStringExtra("userId"));
        // Rows 7, 8 and 10 route differently: a coin game, the H5 room for macid "9", and a room
        // under maintenance that starts nothing and only toasts.
        HomeDriver.tapRow(grid, 7);
        assertEquals(CoinFactoryGameActivity.class.getName(), next(home).getComponent().getClassName());
        HomeDriver.tapRow(grid, 8);
        Intent h5 = next(home);
        assertEquals(CattleGameWebActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("9", h5.getStringExtra("macid"));
        HomeDriver.tapRow(grid, 10);
        assertTrue(next(home) == null);
        assertEquals(home.getString(R.string.machine_maintenance_in_progres_hint), ShadowToast.getTextOfLatestToast());

        // Menu row 1 is the second category, which carries classid "2".
        HomeDriver.tapRow(menu, 1);
        Intent category = next(home);
        assertEquals(MeanContentActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("classid"));

        // Scrolling the grid back to 0 and idling brings the banner back into layout before its
        // first page is clicked.
        grid.scrollToPosition(0);
        HomeDriver.idle(50);
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.getView().findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent banner = next(home);
        assertEquals(InnerBrowserActivity.class.getName(), banner.getComponent().getClassName());
    }
}
