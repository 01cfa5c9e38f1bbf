/*
 * Opens the ranking dialog from Home's floating list and checks it end to end: the ViewPager has
 * four pages, the leaders appear in the page headers, and tapping first place opens that player's
 * profile. setUp starts StandIn, signs in acc10001 and sets AllDialogShowFlag to 1 before any test
 * builds Home. The header and first helpers read a page's top-three header row, so a page's view
 * must exist before they run. The test wraps those reads in StandIn.await until the expected text
 * appears.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.games.GamePeopleInfoActivity;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ranking dialog from Home's floating button: four ranking pages from get_ranking, the top three in the header. */
@RunWith(RobolectricTestRunner.class)
public class RankDialogTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // ShareDialogTest leaves this flag unset and must close a chain of login dialogs one at a
        // time. Here the flag is set before Home is built, and the test then takes
        // ShadowDialog.getLatestDialog as the dialog its own tap opened.
        UserSaveDate.getSaveDate().setGameInt(MyConstants.AllDialogShowFlag, 1);
    }

    /** The header row (top three) of one ranking page. */
    private static View header(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // Position -1 asks HomeDriver.row for the header row rather than an adapter item. getView
        // stays null until the page fragment has created its view, which is why callers wait
        // instead of asserting at once.
        return HomeDriver.row(list, -1);
    }

    private static String first(Fragment page) {
        return ((TextView) header(page).findViewById(R.id.headview_tv_onename)).getText().toString();
    }

    @Test
    public void rankingPagesShowTheLeaders() {
        HomeActivity home = HomeDriver.openHome();
        RecyclerView floats = HomeDriver.floatList(home);
        // The floating list fills in asynchronously. Tapping row 1 before its four entries exist
        // would find no row to tap.
        StandIn.await(() -> floats.getAdapter().getItemCount() == 4);
        HomeDriver.tapRow(floats, 1);
        // Lets the tap's dialog show and its first page request run on the main looper before the
        // latest dialog is read.
        HomeDriver.idle(1000);
        Dialog rank = ShadowDialog.getLatestDialog();
        ViewPager pager = rank.findViewById(R.id.vp_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        // tab 1 is ranking "3", tab 3 ranking "1"
        StandIn.await(() -> "Demo player".equals(first(pages.getItem(0))));
        rank.findViewById(R.id.tv_rank_3).performClick();
        HomeDriver.idle(100);
        // tv_rank_3 moves the pager to index 2, counting from 0.
        assertEquals(2, pager.getCurrentItem());
        StandIn.await(() -> "Lucky cat".equals(first(pages.getItem(2))));
        // Besides the leader's name, the header shows the leader's number, "20" for this page.
        assertEquals("20", ((TextView) header(pages.getItem(2)).findViewById(R.id.headview_tv_onenum)).getText().toString());

        // The first-place slot opens GamePeopleInfoActivity and passes the leader's id, 10002, as
        // the "userid" extra.
        header(pages.getItem(2)).findViewById(R.id.headview_ll_one).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(GamePeopleInfoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("10002", player.getStringExtra("userid"));
    }
}
