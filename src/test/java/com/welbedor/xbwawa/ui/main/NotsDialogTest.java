/*
 * Walks the login dialogs to the notices dialog and taps its two notices: one opens
 * InnerBrowserActivity with the notice's url, the other starts a VIEW Intent for another app.
 * Closing the notices brings up the sign dialog. The browser screen is then built from the
 * captured Intent, once as is and once with state "1". A second test sets jifenguize so the score
 * screen opens a NotsDialog of rules, and checks that its close icon dismisses it.
 */
package com.welbedor.xbwawa.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.inner_browser.InnerBrowserActivity;
import com.welbedor.xbwawa.myintegral.MyIntegralActivity;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.ui.main.dialog.FirstLoginAppDialog;
import com.welbedor.xbwawa.ui.main.dialog.FirstLoginDialog;
import com.welbedor.xbwawa.ui.main.dialog.NewWelfareDialog;
import com.welbedor.xbwawa.ui.main.dialog.SignDialog;
import com.welbedor.xbwawa.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notices dialog of the home tab's login (get_show_notice) and the in-app browser its notices open. */
@RunWith(RobolectricTestRunner.class)
public class NotsDialogTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    private static Dialog latest(Class<?> type) {
        StandIn.await(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noticesOpenTheBrowserOrAnotherApp() {
        HomeActivity home = HomeDriver.openHome();
        latest(FirstLoginAppDialog.class).findViewById(R.id.dialog_iv_close).performClick();
        latest(FirstLoginDialog.class).findViewById(R.id.negativeButton).performClick();
        // Backing out of the welfare dialog still lets the chain move on to the notices.
        latest(NewWelfareDialog.class).onBackPressed();
        Dialog notices = latest(NotsDialog.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        // The two notices come from the server after the dialog shows, so the count is awaited.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);

        // Row 0 goes to the in-app browser with its url as an extra, while row 1 becomes an
        // ACTION_VIEW Intent whose data is its url.
        HomeDriver.tapRow(list, 0);
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://h5.example/notice1", browser.getStringExtra("url"));
        HomeDriver.tapRow(list, 1);
        Intent outside = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://h5.example/notice2", outside.getDataString());
        // Finishing the notices brings the sign dialog next in the chain.
        notices.findViewById(R.id.btn_finish).performClick();
        latest(SignDialog.class);

        // Building the browser from the captured Intent checks that the url extra reaches its
        // WebView.
        InnerBrowserActivity page = Robolectric.buildActivity(InnerBrowserActivity.class, browser).setup().get();
        assertEquals("http://h5.example/notice1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // state "1" hands the page to another app and leaves no blank screen behind
        InnerBrowserActivity handOver = Robolectric.buildActivity(InnerBrowserActivity.class,
                new Intent(browser).putExtra("state", "1")).setup().get();
        // The handed-over Intent's data is the same url the in-app browser would have loaded.
        assertEquals("http://h5.example/notice1", shadowOf(handOver).getNextStartedActivity().getDataString());
        assertTrue(handOver.isFinishing());
    }

    @Test
    public void scoreRulesCloseWithoutAListener() {
        // With jifenguize at "1", MyIntegralActivity shows its rules in a NotsDialog as it starts.
        SPUtils.put("jifenguize", "1");
        Robolectric.buildActivity(MyIntegralActivity.class).setup();
        Dialog rules = latest(NotsDialog.class);
        // No listener is set on this dialog, so the close icon must dismiss it on its own.
        rules.findViewById(R.id.iv_close).performClick();
        assertFalse(rules.isShowing());
    }
}
