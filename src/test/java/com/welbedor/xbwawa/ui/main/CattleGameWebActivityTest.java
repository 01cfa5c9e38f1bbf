/*
 * Opens CattleGameWebActivity with the extras of H5 room 9 and checks it against the StandIn API.
 * The first test checks the page URL the activity loads and the three JavaScript bridges its
 * WebView registers, each called by hand as the page's script would call it. The second test drops
 * the URL request and checks the network error path.
 */
package com.welbedor.xbwawa.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.ui.my.NewPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The H5 game room (home page tile of classify 160 / game_type 1): its page from get_h5_url_by_macid and its JS bridges (share, top up, back). */
@RunWith(RobolectricTestRunner.class)
public class CattleGameWebActivityTest {

    @Before
    public void setUp() {
        // Signs in acc10001, whose account name appears in the URL that is loaded.
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    /** The seeded H5 room, with the extras MainFragment.openRoom puts. */
    private static CattleGameWebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleGameWebActivity.class);
        intent.putExtra("macid", "9");
        intent.putExtra("image", "static/room9.png");
        intent.putExtra("title", "Cattle H5 game");
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(CattleGameWebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheGameAndAnswersItsBridges() {
        CattleGameWebActivity a = open();
        WebView web = a.findViewById(R.id.webview);
        assertEquals("Cattle H5 game", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The URL arrives from an asynchronous request, so it is awaited.
        StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The pattern leaves the host open; macid comes from the extra and account from the
        // sign-in.
        assertTrue(url, url.matches("http://[^/]+/h5game\\?macid=9&account=acc10001&version=newpackage"));

        // the page has loaded: the title card gives way to it
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Idling 800 ms lets the hiding of the title card, which follows page-finished, take
        // effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.GONE, a.findViewById(R.id.ll_layout).getVisibility());

        // the page's buttons: share (the app's share dialog with the page's message), top up, back
        ((CattleGameWebActivity.JsInteration2) shadowOf(web).getJavascriptInterface("kShareForGame")).kShareForGame("2", "Cattle", "Come and play");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ll_line).performClick();
        assertEquals("line://msg/text/Come%20and%20play", shadowOf(a).getNextStartedActivity().getDataString());
        ((CattleGameWebActivity.JsInteration1) shadowOf(web).getJavascriptInterface("android1")).kTopup();
        assertEquals(NewPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        ((CattleGameWebActivity.JsInteration) shadowOf(web).getJavascriptInterface("android")).back();
        // The back bridge finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedPageRequestSaysSo() {
        // Because this path is dropped, the server closes the connection, so the request fails: a
        // check_network_hint toast appears and nothing is loaded.
        StandIn.call("server.Api", "drop", "get_h5_url_by_macid");
        CattleGameWebActivity a = open();
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.check_network_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
