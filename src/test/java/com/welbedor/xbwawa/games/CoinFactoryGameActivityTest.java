/*
 * Drives CoinFactoryGameActivity under Robolectric against the StandIn servers. Each test signs in
 * user 10001, creates the ScoketServer service and waits until the StandIn game socket reports
 * that user online. It then opens the room with the intent extras of seeded machine 8 and waits
 * for a balance of 500 and a player count to show. The tests press the room's views and check both
 * the screen and the state held by StandIn: coins, the commands sent to the machine, the current
 * player and the pay orders. tearDown destroys the room and the service and clears the socket
 * connection, so each test opens a fresh one.
 */
package com.welbedor.xbwawa.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ffmpegplayer.ShadowFFVideoView;
import com.welbedor.xbwawa.main.UserScokeLogin;
import com.welbedor.xbwawa.ui.main.adapter.DanMakuListAdapter;
import com.welbedor.xbwawa.ui.main.dialog.GetPayCodeDialog;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import appUtil.ScoketServer;

/** The coin pusher room (home page tile of classify 150) over the socket service and the stand-in's game server. */
@RunWith(RobolectricTestRunner.class)
public class CoinFactoryGameActivityTest {
    /**
     * Address sent as the mac_add extra; the same key asks the StandIn game socket for this
     * machine's recorded commands and its current player.
     */
    private static final String MAC = "mac0008";
    /**
     * Built and created in setUp before UserScokeLogin is posted, and destroyed in tearDown.
     */
    private ServiceController<ScoketServer> service;
    /**
     * Set only by open(String), so it stays null in a test that never opens a room, which tearDown
     * checks before touching it.
     */
    private ActivityController<CoinFactoryGameActivity> room;

    @Before
    public void setUp() {
        // The account signed in here and the userid 10001 saved next are the same user that the
        // login event and the online check name.
        StandIn.start();
        StandIn.signIn("acc10001");
        UserSaveDate.getSaveDate().setDate(MyConstants.userid, "10001");
        // Both storage permissions are granted up front, so the room finds them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        service = Robolectric.buildService(ScoketServer.class).create();
        EventBus.getDefault().post(new UserScokeLogin("10001"));
        // Blocks until the game socket reports 10001 online, so no test opens the room before the
        // socket login has reached the server.
        StandIn.await(() -> (Boolean) StandIn.call("server.GameSocket", "online", "10001"));
    }

    @After
    public void tearDown() {
        // Skips the lifecycle steps when no room was opened or its activity is already destroyed.
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        service.destroy();
        // the socket library keeps one connection per address: close it so the next test's service opens it anew
        service.get().clearSocketConnection();
    }

    /** The seeded coin pusher, with the extras MainFragment.openRoom puts, once its video plays. */
    private CoinFactoryGameActivity open() {
        CoinFactoryGameActivity a = open("rtmp://live.example/room8a");
        // The loading picture is hidden once the stream has started, so callers get a room whose
        // video is showing.
        StandIn.await(() -> a.findViewById(R.id.iv_coingame_loading).getVisibility() == View.GONE);
        return a;
    }

    /** The seeded coin pusher with this first camera stream, once the balance and the players show. */
    private CoinFactoryGameActivity open(String url1) {
        // These extras match seeded machine 8: one push costs 5, classify is 150, and demoStatus
        // and turntable are both 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinFactoryGameActivity.class);
        intent.putExtra("mac_add", MAC);
        intent.putExtra("mac_id", 8);
        intent.putExtra("good_id", "108");
        intent.putExtra("mac_no", "No.008");
        intent.putExtra("name", "Coin pusher");
        intent.putExtra("img", "static/room8.png");
        intent.putExtra("url1", url1);
        intent.putExtra("url2", "rtmp://live.example/room8b");
        intent.putExtra("state", 0);
        intent.putExtra("pirce", "5");
        intent.putExtra("priceValue", 5);
        intent.putExtra("classify", 150);
        intent.putExtra("boll", "0");
        intent.putExtra("lucky", "0");
        intent.putExtra("userId", "10001");
        intent.putExtra(MyConstants.demoStatus, 0);
        intent.putExtra(MyConstants.turntable, 0);
        // setup() runs create, start and resume; the 400 ms idle that follows lets the startup
        // work posted to the main looper run.
        room = Robolectric.buildActivity(CoinFactoryGameActivity.class, intent).setup();
        CoinFactoryGameActivity a = room.get();
        idle(400);
        // Ready once the balance shows 500, the seeded coins of acc10001, and the player count
        // begins with 1.
        StandIn.await(() -> "500".equals(text(a, R.id.tv_coingame_allcoins)) && text(a, R.id.tv_coingame_num).startsWith("1"));
        return a;
    }

    private static String text(CoinFactoryGameActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms, running every task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    private static List<String> commands() {
        // Commands the game socket has recorded for MAC, for example move_down after a press on
        // the wiper.
        return (List<String>) StandIn.call("server.GameSocket", "commands", MAC);
    }

    /** The message / auto-mode button shows this picture. */
    private static boolean shows(CoinFactoryGameActivity a, int res) {
        // Compares constant states rather than drawables, because getDrawable returns a new
        // Drawable on each call, while drawables loaded from the same resource share one state.
        return ((ImageView) a.findViewById(R.id.iv_coingame_sendmsg)).getDrawable().getConstantState() == a.getDrawable(res).getConstantState();
    }

    @Test
    public void anHttpStreamPlaysInTheWebViewNotTheNativePlayer() {
        // Cleared first, so the null check further down proves this test started no native
        // playback.
        ShadowFFVideoView.playing = null;
        // An http url1, unlike the rtmp stream used by open(), should be sent to the WebView.
        CoinFactoryGameActivity a = open("http://live.example/room8a.html");
        WebView web = a.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_weblayout).getVisibility());
        assertEquals("http://live.example/room8a.html", shadowOf(web).getLastLoadedUrl());
        assertNull(ShadowFFVideoView.playing);
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand;
        // the loading picture should be hidden after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://live.example/room8a.html");
        assertEquals(View.GONE, a.findViewById(R.id.iv_coingame_loading).getVisibility());
    }

    @Test
    public void chatStartPushWipeAutoAndLeave() {
        CoinFactoryGameActivity a = open();
        assertEquals(a.getString(R.string.start_game_hint), text(a, R.id.tv_coingame_start));

        // chat (not playing: the message button opens the input)
        a.findViewById(R.id.iv_coingame_sendmsg).performClick();
        // While no game is running, the message button opens the chat bar.
        assertEquals(View.VISIBLE, a.findViewById(R.id.danv).getVisibility());
        ((EditText) a.findViewById(R.id.s_dm)).setText("Hello pusher");
        a.findViewById(R.id.s_d).performClick();
        DanMakuListAdapter chat = (DanMakuListAdapter) ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter();
        // The chat list fills asynchronously, so its size is awaited instead of being checked at
        // once.
        StandIn.await(() -> chat.getData().size() == 1);
        assertEquals("Hello pusher", chat.getItem(0).getContent());
        assertEquals("Demo player", chat.getItem(0).getName());

        // start, then each press pushes a coin
        StandIn.call("server.GameSocket", "nextResult", 0);
        // The first press starts the game: the label turns to coin_operated and the wiper button
        // appears.
        a.findViewById(R.id.ll_coingame_start).performClick();
        StandIn.await(() -> a.getString(R.string.coin_operated).equals(text(a, R.id.tv_coingame_start)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_coingame_yushua).getVisibility());
        // Each later press pushes one coin at price 5, so 500 becomes 495, both on screen and in
        // the user's true_coins on the server.
        a.findViewById(R.id.ll_coingame_start).performClick();
        StandIn.await(() -> "495".equals(text(a, R.id.tv_coingame_allcoins)));
        assertEquals(495, StandIn.get(StandIn.user("acc10001"), "true_coins"));

        // wiper
        a.findViewById(R.id.iv_coingame_yushua).performClick();
        // The wiper press reaches the machine as a move_down command.
        StandIn.await(() -> commands().contains("move_down"));

        // auto mode on with the message button, off with any touch
        a.findViewById(R.id.iv_coingame_sendmsg).performClick();
        // Auto mode shows the cancel picture on the message button; a touch down brings back the
        // bursts picture.
        StandIn.await(() -> shows(a, R.mipmap.game_coinfactory_cancel));
        long t = SystemClock.uptimeMillis();
        // The touch is dispatched to the activity itself rather than to a view, and that alone is
        // enough to end auto mode.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        StandIn.await(() -> shows(a, R.drawable.game_coinfactory_bursts));

        // leaving while playing asks first; "Leave" ends the game, the room stays open
        a.findViewById(R.id.iv_coingame_logout).performClick();
        // The leave question is the latest dialog, and its negative button is the Leave choice.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.negativeButton).performClick();
        StandIn.await(() -> a.getString(R.string.start_game_hint).equals(text(a, R.id.tv_coingame_start)));
        // After leaving the game, the machine has no player left, yet the room stays open.
        assertNull(StandIn.call("server.GameSocket", "player", MAC));
        assertFalse(a.isFinishing());

        // not playing: the same button leaves the room
        a.findViewById(R.id.iv_coingame_logout).performClick();
        // Gives the leave 600 ms on the main looper before the check that the activity is
        // finishing.
        idle(600);
        assertTrue(a.isFinishing());
    }

    @Test
    public void winningPushShowsTheCoinsWonAndAnEmptyPurseOffersSinglePlayPay() throws Exception {
        CoinFactoryGameActivity a = open();
        a.findViewById(R.id.ll_coingame_start).performClick();
        StandIn.await(() -> a.getString(R.string.coin_operated).equals(text(a, R.id.tv_coingame_start)));

        // a push that wins: the coins won fly up and the balance counts them (price 5, won 10)
        List<String> flying = new ArrayList<>();
        ((TextView) a.findViewById(R.id.show_addedcoin_TV)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records every text set on the flying label, so the test sees the win appear and
                // then get cleared.
                flying.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Makes the next push a win: with a price of 5 and a prize of 10, the balance goes 500 - 5
        // + 10 = 505.
        StandIn.call("server.GameSocket", "nextResult", 1);
        a.findViewById(R.id.ll_coingame_start).performClick();
        StandIn.await(() -> "505".equals(text(a, R.id.tv_coingame_allcoins)));
        idle(2000);
        // Within the 2 s idle, the label first shows " +10" and is then cleared to an empty
        // string.
        assertEquals(Arrays.asList(" +10", ""), flying);

        // "Keep playing" only closes the question
        a.findViewById(R.id.iv_coingame_logout).performClick();
        // The positive button is Keep playing, so the user remains the machine's player and the
        // game goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(100);
        assertEquals("10001", StandIn.call("server.GameSocket", "player", MAC));
        assertEquals(a.getString(R.string.coin_operated), text(a, R.id.tv_coingame_start));

        // no coins left: the push is refused and one play of this machine is offered; each channel ends unpaid
        Object user = StandIn.user("acc10001");
        // Both coin fields of the StandIn user are set to 0 by reflection, so the next push has
        // nothing to spend.
        user.getClass().getField("coins").set(user, 0);
        user.getClass().getField("true_coins").set(user, 0);
        // Alipay, WeChat and WeChat QR; each round presses start, which offers a single play, then
        // picks one channel.
        int[] channels = {R.id.dialog_iv_alipay, R.id.dialog_iv_wchatpay, R.id.dialog_iv_wchatcodepay};
        for (int channel : channels) {
            a.findViewById(R.id.ll_coingame_start).performClick();
            // the Alipay SDK shows its own dialog whenever its pay thread gets to it, so the latest dialog may be that one
            StandIn.await(() -> WawaGameActivityTest.shown(OnePayDialog.class) != null);
            // Found by its class rather than as the latest dialog, for the reason given above.
            Dialog pay = WawaGameActivityTest.shown(OnePayDialog.class);
            assertEquals("￥0.5", ((TextView) pay.findViewById(R.id.dialog_tv_money)).getText().toString());
            pay.findViewById(channel).performClick();
            // Picking any channel closes the pay dialog at once.
            assertFalse(pay.isShowing());
        }
        // The QR channel goes on to GetPayCodeDialog, which shows the same price of one play.
        StandIn.await(() -> WawaGameActivityTest.shown(GetPayCodeDialog.class) != null);
        assertEquals("￥0.5", ((TextView) WawaGameActivityTest.shown(GetPayCodeDialog.class).findViewById(R.id.dialog_tv_money)).getText().toString());
        // No payment completes, so the room shows the payerror toast.
        StandIn.await(() -> a.getString(R.string.payerror).equals(ShadowToast.getTextOfLatestToast()));
        List<?> orders = (List<?>) StandIn.call("server.HomeRoutes", "orders");
        // The server records one order per channel, in the order they were pressed.
        assertEquals(Arrays.asList("alipay_once", "wechat_once", "wechat_qr_once"),
                Arrays.asList(((Map<?, ?>) orders.get(0)).get("channel"), ((Map<?, ?>) orders.get(1)).get("channel"), ((Map<?, ?>) orders.get(2)).get("channel")));
        // The order's item is 8, the mac_id extra.
        assertEquals(8, ((Map<?, ?>) orders.get(0)).get("item"));
        // No coins were credited, so both the screen and the server still show 0.
        assertEquals("0", text(a, R.id.tv_coingame_allcoins));
        assertEquals(0, StandIn.get(user, "coins"));
    }
}
