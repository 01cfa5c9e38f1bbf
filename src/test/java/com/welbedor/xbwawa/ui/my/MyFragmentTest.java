/*
 * Checks Home's "Me" tab and holds helpers that other tests reuse. openHome builds ScoketServer
 * and registers its binder for bindService before Home is created. toast reads the latest toast
 * even when it uses a custom view. row and press give the tests list rows and touch gestures. The
 * test signs in, selects tab tag "4" and finds MyFragment's view, then waits for the profile
 * values. It changes true_coins on the server user and posts UserInfoEventMsg to see the coins
 * refresh. Finally it taps fifteen rows and checks the activity each one starts.
 */
package com.welbedor.xbwawa.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.delivery_address.checkadress.CheckAddressActivity;
import com.welbedor.xbwawa.eventmsg.UserInfoEventMsg;
import com.welbedor.xbwawa.games.record.GameRecordActivity;
import com.welbedor.xbwawa.invite.scanneiInviter.ScannerInviterActivity;
import com.welbedor.xbwawa.message.MessageActivity;
import com.welbedor.xbwawa.myintegral.MyIntegralActivity;
import com.welbedor.xbwawa.setting.SettingActivity;
import com.welbedor.xbwawa.trophy.TrophyActivity;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.comment.ArticleActivity;
import com.welbedor.xbwawa.ui.im.activity.ConversationListActivity;
import com.welbedor.xbwawa.ui.mydoll.BigDollsActivity;
import com.welbedor.xbwawa.user.myorder.MyOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appUtil.ScoketServer;

/** The "Me" tab of Home: profile from get_user_info, refreshed on UserInfoEventMsg, and one row per "my" screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /** Home binds the socket service: hand it the real service's binder. */
    public static HomeActivity openHome() {
        // create() runs the service's onCreate before onBind hands out its binder.
        ScoketServer service = Robolectric.buildService(ScoketServer.class).create().get();
        // Robolectric returns this binder only to bindService calls for this exact component:
        // ScoketServer in the application's package.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ScoketServer.class), service.onBind(null));
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast; utilcode's ToastUtils shows it in its own view. */
    public static String toast() {
        // Idles first so a toast posted to the main looper has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        // Falls back to the plain toast text when there is no toast or it has no custom view.
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Adapter position `position` of a list, scrolled into view and laid out. */
    public static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        // Scrolling there and idling 100 ms lets the layout pass create the holder before itemView
        // is read.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger on a view inside a RecyclerView, held `holdMs` (a long press if long enough): item touch listeners see it. */
    public static void press(RecyclerView rv, View target, long holdMs) {
        Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
        // Converts the target's bounds from its own coordinates into the list's, so the touch
        // lands at the target's centre.
        rv.offsetDescendantRectToMyCoords(target, r);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t, which makes them one gesture. The hold between them
        // decides whether the gesture counts as a tap or a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        // Idles after UP so click or long-click work posted by the listeners runs before the
        // caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsProfileAndOpensEachScreen() throws Exception {
        StandIn.signIn("acc10001");
        HomeActivity home = openHome();
        // The bottom bar's child tagged "4" selects the "Me" tab.
        home.findViewById(R.id.rg_main).findViewWithTag("4").performClick();
        View me = null;
        // Scans every fragment for the MyFragment. me stays null if none is attached, and the
        // waits below would then fail.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) me = f.getView();
        // Copied into a variable that is not reassigned, so the lambdas below can read it.
        View tab = me;
        StandIn.await(() -> "ID:10001".equals(text(tab, R.id.tv_userid)));
        assertEquals("500", text(tab, R.id.tv_coins));
        assertEquals("1000", text(tab, R.id.tv_score));

        Object user = StandIn.user("acc10001");
        // Sets the public true_coins field on the server's user object by reflection. Only the
        // event posted next makes the tab fetch the profile again.
        user.getClass().getField("true_coins").set(user, 320);
        EventBus.getDefault().post(new UserInfoEventMsg());
        StandIn.await(() -> "320".equals(text(tab, R.id.tv_coins)));

        int[] rows = {R.id.ll_setting, R.id.ll_message, R.id.ll_order, R.id.ll_address, R.id.ll_record, R.id.ll_invite_code,
                R.id.ll_nickname, R.id.ll_contact, R.id.ll_gift_shop, R.id.ll_card_bag, R.id.ll_score_record, R.id.ll_trophy, R.id.ll_show, R.id.ll_chats,
                R.id.ll_big_dolls};
        Class<?>[] screens = {SettingActivity.class, MessageActivity.class, MyOrderActivity.class, CheckAddressActivity.class,
                GameRecordActivity.class, ScannerInviterActivity.class, ChangeNickNameActivity.class, ContactServicesActivity.class,
                ExchangeShopActivity.class, MycardbagActivity.class, MyIntegralActivity.class, TrophyActivity.class, ArticleActivity.class,
                ConversationListActivity.class, BigDollsActivity.class};
        // Clears activities started earlier, so each getNextStartedActivity returns the one
        // started by the row just tapped.
        shadowOf(home).clearNextStartedActivities();
        // rows and screens are paired by index. A new row needs its screen added at the same
        // position.
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
