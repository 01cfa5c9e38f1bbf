/*
 * Checks ScoreShopActivity in both of its modes. First the native grid pages through every page
 * until loading stops, with sr_fresh1 hidden. Then, after setMallUrl, a newly built screen loads
 * the mall page in its WebView and shows sr_fresh1 and title_back.
 */
package com.welbedor.xbwawa.ui.mydoll;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.rows;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points shop screen of the game dialogs: the native shop pages to its end; a mall page replaces it. */
@RunWith(RobolectricTestRunner.class)
public class ScoreShopActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @Test
    public void nativeShopPagesToItsEndElseWebMall() {
        ScoreShopActivity shop = Robolectric.buildActivity(ScoreShopActivity.class).setup().get();
        RecyclerView grid = shop.findViewById(R.id.recyclerview);
        StandIn.await(() -> rows(grid) == 10);
        scrollToEnd(grid);
        // Pages come as 10 and then 3, so 13 rows means the second page arrived.
        StandIn.await(() -> rows(grid) == 13);
        scrollToEnd(grid);
        // A further scroll may start another load; waiting until isLoading is false and still
        // seeing 13 rows shows there is no next page.
        StandIn.await(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).isLoading());
        assertEquals(13, rows(grid));
        assertEquals(View.GONE, shop.findViewById(R.id.sr_fresh1).getVisibility());

        StandIn.call("server.ShopRoutes", "setMallUrl", "https://mall.example/points");
        ScoreShopActivity mall = Robolectric.buildActivity(ScoreShopActivity.class).setup().get();
        WebView web = mall.findViewById(R.id.webview);
        StandIn.await(() -> "https://mall.example/points".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.sr_fresh1).getVisibility());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.title_back).getVisibility());
    }
}
