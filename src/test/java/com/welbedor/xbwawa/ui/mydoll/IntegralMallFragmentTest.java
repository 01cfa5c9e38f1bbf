package com.welbedor.xbwawa.ui.mydoll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points mall page (a fragment nothing in the app hosts, so a plain activity hosts it): loads the server's mall. */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallFragmentTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @Test
    public void loadsMallPageFromServer() {
        StandIn.call("server.ShopRoutes", "setMallUrl", "https://mall.example/points");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IntegralMallFragment.newInstance()).commitNow();
        WebView web = host.findViewById(R.id.webview);
        StandIn.await(() -> "https://mall.example/points".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("Points shop", ((android.widget.TextView) host.findViewById(R.id.tv_Toolbar)).getText().toString());
    }
}
