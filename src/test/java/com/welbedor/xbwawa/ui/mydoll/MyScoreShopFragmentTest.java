/*
 * Checks the points-shop tab on Home, which can show either a native shop or a web mall. In native
 * mode the tab fills a goods grid, a category menu and a banner from the server; tapping them
 * starts BabyDetailsActivity or MyScoreShopChildFragment, and the test checks the extras each
 * Intent carries. When setMallUrl gives the server a mall page, the tab instead loads that page in
 * its WebView and shows it.
 */
package com.welbedor.xbwawa.ui.mydoll;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.cell;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.list;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.openHomeTab;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.row;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.rows;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.settle;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.shown;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.tap;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points shop tab: banner, category menu and goods grid from the server, categories, and the web mall. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreShopFragmentTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @Test
    public void tabShowsShopAndOpensCategoryAndGoods() {
        HomeActivity home = openHomeTab("1");
        RecyclerView grid = list(home, R.id.recyclerview);
        StandIn.await(() -> rows(grid) == 10);
        // The score header fills from its own reply, separately from the grid, so it gets its own
        // await.
        StandIn.await(() -> "1000".equals(text(shown(home, R.id.headview_tv_score))));
        // The menu holds 3 categories; tapping row 1 gives score_class_id "2".
        RecyclerView menu = (RecyclerView) shown(home, R.id.headview_recyclerview);
        assertEquals(3, rows(menu));
        assertEquals("Plush rabbit", text(cell(grid, 0, R.id.item_tv_name)));

        // The banner's first child is its pager; settle lays out the pages so child 0 can be
        // clicked and start details for good 201.
        ViewGroup pager = (ViewGroup) ((ViewGroup) shown(home, R.id.banner)).getChildAt(0);
        settle();
        pager.getChildAt(0).performClick();
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals("201", banner.getStringExtra("goodid"));
        assertEquals(BabyDetailsActivity.class.getName(), banner.getComponent().getClassName());

        tap(menu, row(menu, 1, 0));
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals("2", category.getStringExtra("score_class_id"));
        // Built with buildActivity, so MyScoreShopChildFragment is an activity here; its category
        // holds 2 goods, and row 1 opens good 204 with type "1".
        MyScoreShopChildFragment child = Robolectric.buildActivity(MyScoreShopChildFragment.class, category).setup().get();
        assertEquals("Home", text(child.findViewById(R.id.tv_Toolbar)));
        RecyclerView goods = child.findViewById(R.id.recyclerview);
        StandIn.await(() -> rows(goods) == 2);
        tap(goods, cell(goods, 1, 0));
        Intent details = shadowOf(child).getNextStartedActivity();
        assertEquals("204", details.getStringExtra("goodid"));
        assertEquals("1", details.getStringExtra("type"));
    }

    /** When get_duiba_url gives a page, the tab shows the web mall instead of the native shop. */
    @Test
    public void tabShowsWebMallWhenServerGivesOne() {
        StandIn.call("server.ShopRoutes", "setMallUrl", "https://mall.example/points");
        HomeActivity home = openHomeTab("1");
        // Searching from the list's grandparent keeps the lookup inside this tab's layout, away
        // from other tabs that reuse the id.
        WebView web = ((View) list(home, R.id.recyclerview).getParent().getParent()).findViewById(R.id.webview);
        StandIn.await(() -> "https://mall.example/points".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(true, web.isShown());
    }
}
