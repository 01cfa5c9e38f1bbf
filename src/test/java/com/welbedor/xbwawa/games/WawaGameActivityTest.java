/*
 * Tests WawaGameActivity against the game server through the app's socket service. Each test
 * starts with GameRoomTesting.signIn and ends with its tearDown. Outcomes are steered by queueing
 * a result on the server with nextResult before a grab, then waiting for the matching dialog, view
 * text or server state, such as the machine's player or the commands it received. The private
 * helpers chain in a fixed order: playRound starts and grabs, and awaitRoundOver waits until the
 * machine is free and the start view shows before the next round. Phones from otherDevice act as
 * second players in the same room.
 */
package com.welbedor.xbwawa.games;

import static com.welbedor.xbwawa.games.GameRoomTesting.TEDDY;
import static com.welbedor.xbwawa.games.GameRoomTesting.coins;
import static com.welbedor.xbwawa.games.GameRoomTesting.command;
import static com.welbedor.xbwawa.games.GameRoomTesting.commands;
import static com.welbedor.xbwawa.games.GameRoomTesting.idle;
import static com.welbedor.xbwawa.games.GameRoomTesting.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.nkzawa.socketio.client.Socket;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ffmpegplayer.ShadowFFVideoView;
import com.welbedor.xbwawa.games.view.LoseDialog;
import com.welbedor.xbwawa.games.view.WinnerDialog;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.ui.main.dialog.MyappDialog;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.ui.main.dialog.PrizeDisplayDialog;
import com.welbedor.xbwawa.ui.main.dialog.ProductDisplayDialog;
import com.welbedor.xbwawa.ui.main.dialog.WinProductDialog;
import com.welbedor.xbwawa.ui.my.NewPayActivity;
import com.welbedor.xbwawa.ui.ranking.RankingChildFragment;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.feedback.FeedbackActivity;
import com.welbedor.xbwawa.util.MyConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The game room through the socket service, against the stand-in's game server. */
@RunWith(RobolectricTestRunner.class)
public class WawaGameActivityTest {
    /**
     * JUnit creates a new test instance for every test method, so this helper's lists start empty
     * each time.
     */
    private final GameRoomTesting room = new GameRoomTesting();

    @Before
    public void setUp() {
        room.signIn();
    }

    @After
    public void tearDown() {
        room.tearDown();
    }

    private static String text(WawaGameActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Entering shows the video, who plays, how many watch (with their heads) and the balances. */
    @Test
    public void entersAndWatchesARoom() throws Exception {
        // A second phone takes the machine before the room is entered, so the room shows a player
        // and two watchers.
        Socket other = room.otherDevice("10002", "mac0001");
        other.emit("start_game", command("10002", "mac0001"));
        StandIn.await(() -> "10002".equals(player("mac0001")));

        WawaGameActivity a = room.enter(TEDDY);
        // p_num starting with "2" counts both phones, and icon_re shows one head for each.
        StandIn.await(() -> text(a, R.id.player_name).equals("Lucky cat") && text(a, R.id.p_num).startsWith("2"));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.icon_re)).getAdapter().getItemCount());
        // Start is disabled while 10002 is playing.
        assertFalse(a.findViewById(R.id.game_start_RL).isEnabled());
        assertEquals("  500 coins", text(a, R.id.mytrue_coins_TV_initstatus));
        assertEquals("  0币", text(a, R.id.my_wawabi_TV));
        // The excessiveDialog field must exist but must not be showing on a normal entry.
        assertFalse(a.excessiveDialog.isShowing());
    }

    /** A paid round through ScoketServer: start, move while held, grab, lose, again, win. */
    @Test
    public void playsARound() {
        WawaGameActivity a = room.enter(TEDDY);
        a.findViewById(R.id.game_start_RL).performClick();
        StandIn.await(() -> text(a, R.id.time_view).equals("30S"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.game_start_operator_RL).getVisibility());
        // Starting the round charges TEDDY's price of 10: 500 becomes 490.
        assertEquals(490, coins("true_coins"));

        // Holding f for 200 ms of looper time and then releasing must send move_back and later
        // back_stop, which the index check below confirms.
        press(a.findViewById(R.id.f), MotionEvent.ACTION_DOWN);
        idle(200);
        press(a.findViewById(R.id.f), MotionEvent.ACTION_UP);
        StandIn.await(() -> commands("mac0001").contains("back_stop"));
        assertTrue(commands("mac0001").indexOf("move_back") < commands("mac0001").indexOf("back_stop"));

        StandIn.call("server.GameSocket", "nextResult", 0);
        press(a.findViewById(R.id.startOrPutBall_btn), MotionEvent.ACTION_DOWN);
        press(a.findViewById(R.id.startOrPutBall_btn), MotionEvent.ACTION_UP);
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof LoseDialog && ShadowDialog.getLatestDialog().isShowing());
        // Playing again charges another 10 (490 becomes 480) and restarts the 30-second timer.
        ShadowDialog.getLatestDialog().findViewById(R.id.agin).performClick();
        StandIn.await(() -> coins("true_coins") == 480 && text(a, R.id.time_view).equals("30S"));

        StandIn.call("server.GameSocket", "nextResult", 1);
        press(a.findViewById(R.id.startOrPutBall_btn), MotionEvent.ACTION_DOWN);
        press(a.findViewById(R.id.startOrPutBall_btn), MotionEvent.ACTION_UP);
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof WinnerDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof OpenShareDialog);
        // Winning and opening the share dialog leaves the shown balance at 480.
        StandIn.await(() -> text(a, R.id.mytrue_coins_TV_initstatus).equals("  480 coins"));
    }

    /** The machine was taken before "again": the server offers a free room of its kind, opened with its own extras. */
    @Test
    public void takenMachineOffersAnotherRoom() throws Exception {
        WawaGameActivity a = room.enter(TEDDY);
        a.findViewById(R.id.game_start_RL).performClick();
        StandIn.await(() -> text(a, R.id.time_view).equals("30S"));
        StandIn.call("server.GameSocket", "nextResult", 0);
        grab(a);
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof LoseDialog && ShadowDialog.getLatestDialog().isShowing());
        // After the loss, the other phone takes the machine, so the following "again" cannot
        // restart here.
        Socket other = room.otherDevice("10002", "mac0001");
        other.emit("start_game", command("10002", "mac0001"));
        StandIn.await(() -> "10002".equals(player("mac0001")));

        ShadowDialog.getLatestDialog().findViewById(R.id.agin).performClick();
        // The server answers with an offer of another room, which shows as a DefaultDialog.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof DefaultDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Accepting opens the offered room with TURNTABLE's name and turntable flag 1, keeps
        // userId, and finishes the current screen.
        Intent offered = shadowOf(a).getNextStartedActivity();
        assertEquals("Turntable claw", offered.getStringExtra("name"));
        assertEquals(1, offered.getIntExtra(MyConstants.turntable, 0));
        assertEquals("10001", offered.getStringExtra("userId"));
        assertTrue(a.isFinishing());
    }

    private static String player(String mac) {
        return (String) StandIn.call("server.GameSocket", "player", mac);
    }

    /** Starts a round at the room's machine and grabs; the round's outcome is result (1 win, 0 lose). */
    private static void playRound(WawaGameActivity a, String mac, int result) {
        a.findViewById(R.id.game_start_RL).performClick();
        // Waits on the server's player slot, not the timer text, so the grab only happens once the
        // round really belongs to 10001.
        StandIn.await(() -> "10001".equals(player(mac)));
        StandIn.call("server.GameSocket", "nextResult", result);
        grab(a);
    }

    /** Waits until the round has ended and the room shows its start view again. */
    private static void awaitRoundOver(WawaGameActivity a, String mac) {
        // Requires both sides: the server has freed the machine and the screen is back at
        // initLayout.
        StandIn.await(() -> player(mac) == null && a.findViewById(R.id.initLayout).getVisibility() == View.VISIBLE);
        // Lets work still posted after the round run before the next start.
        idle(100);
    }

    private static void grab(WawaGameActivity a) {
        press(a.findViewById(R.id.startOrPutBall_btn), MotionEvent.ACTION_DOWN);
        press(a.findViewById(R.id.startOrPutBall_btn), MotionEvent.ACTION_UP);
    }

    /** The ball launcher: coins in, charge and let go to launch, then auto-repeat fires the rest. */
    @Test
    public void ballLauncherTakesCoinsLaunchesAndAutoRepeats() throws Exception {
        WawaGameActivity a = room.enter(GameRoomTesting.LAUNCHER);
        a.findViewById(R.id.game_start_RL).performClick();
        StandIn.await(() -> text(a, R.id.time_view).equals("30S"));

        press(a.findViewById(R.id.faqiu_status1_btn), MotionEvent.ACTION_DOWN);
        // Holding the coin button puts coins in until the counter reads 5; the balance drops from
        // 500 to 480.
        StandIn.await(() -> text(a, R.id.mTvPutCoins).equals("5"));
        press(a.findViewById(R.id.faqiu_status1_btn), MotionEvent.ACTION_UP);
        assertEquals(480, coins("true_coins"));

        // (every ball misses: a hit opens the top-prize dialog, whose particles never stop, and Robolectric's
        // looper keeps running animation frames while any animation runs)
        for (int i = 0; i < 5; i++) StandIn.call("server.GameSocket", "nextResult", 0);
        // The charge is held for 300 ms of looper time plus 100 ms of real time before release
        // launches one ball, so the counter goes from 5 to 4.
        press(a.findViewById(R.id.startOrPutBall_btn), MotionEvent.ACTION_DOWN);
        idle(300);
        Thread.sleep(100);
        press(a.findViewById(R.id.startOrPutBall_btn), MotionEvent.ACTION_UP);
        StandIn.await(() -> text(a, R.id.mTvPutCoins).equals("4"));

        // lianfa_IV fires the remaining four balls by itself. After the last miss the LoseDialog
        // shows, the machine is free, and nothing more is charged.
        a.findViewById(R.id.lianfa_IV).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof LoseDialog && a.findViewById(R.id.initLayout).getVisibility() == View.VISIBLE);
        assertEquals(null, player("mac0003"));
        assertEquals(480, coins("true_coins"));
    }

    /** Claw kinds: a free trial once per machine, the turntable, the mask jigsaw room. */
    @Test
    public void clawKinds() {
        WawaGameActivity trial = room.enter(GameRoomTesting.TRIAL);
        trial.findViewById(R.id.shizhua_IV).performClick();
        // The free trial starts a round without charging, and its button hides once the round
        // belongs to 10001.
        StandIn.await(() -> "10001".equals(player("mac0006")) && trial.findViewById(R.id.shizhua_IV).getVisibility() == View.GONE);
        assertEquals(500, coins("true_coins"));
        StandIn.call("server.GameSocket", "nextResult", 0);
        grab(trial);
        StandIn.await(() -> player("mac0006") == null);
        room.close(trial);
        // Reopening the trial room keeps the button hidden: the trial is given only once per
        // machine.
        assertEquals(View.GONE, room.enter(GameRoomTesting.TRIAL).findViewById(R.id.shizhua_IV).getVisibility());

        WawaGameActivity turntable = room.enter(GameRoomTesting.TURNTABLE);
        turntable.findViewById(R.id.game_start_RL).performClick();
        StandIn.await(() -> text(turntable, R.id.time_view).equals("30S"));
        assertEquals(View.VISIBLE, turntable.findViewById(R.id.xuanzhuan_IV).getVisibility());
        // The first click on xuanzhuan_IV sends bottom_start_rotate and the second sends
        // bottom_stop_rotate.
        turntable.findViewById(R.id.xuanzhuan_IV).performClick();
        StandIn.await(() -> commands("mac0005").contains("bottom_start_rotate"));
        turntable.findViewById(R.id.xuanzhuan_IV).performClick();
        StandIn.await(() -> commands("mac0005").contains("bottom_stop_rotate"));
        room.close(turntable);

        WawaGameActivity mask = room.enter(GameRoomTesting.MASK);
        // The mask room shows its PrizeDisplayDialog on entry.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof PrizeDisplayDialog);
        mask.findViewById(R.id.game_start_RL).performClick();
        StandIn.await(() -> text(mask, R.id.time_view).equals("30S"));
        StandIn.call("server.GameSocket", "nextResult", 1);
        grab(mask);
        // A win opens the jigsaw dialog and shows iv_mask_bg. Tapping iv_mask_bg after dismissing
        // the dialog opens it again.
        StandIn.await(() -> mask.maskJigSawDialog != null && mask.maskJigSawDialog.isShowing());
        assertEquals(View.VISIBLE, mask.findViewById(R.id.iv_mask_bg).getVisibility());
        mask.maskJigSawDialog.dismiss();
        mask.findViewById(R.id.iv_mask_bg).performClick();
        StandIn.await(() -> mask.maskJigSawDialog.isShowing());
    }

    /** Room chat (history, own text, quick phrase, a row opens the player's page) and the room's tabs. */
    @Test
    public void roomChatAndTabs() throws Exception {
        Socket other = room.otherDevice("10002", "mac0001");
        // Before this phone enters, the room already has one chat message and a won round by
        // 10002. Waiting for move_down makes sure that round reached the machine.
        other.emit("roomBarrage", command("10002", "mac0001").put("barrage", "hello"));
        StandIn.call("server.GameSocket", "nextResult", 1);
        other.emit("start_game", command("10002", "mac0001"));
        other.emit("move_down", command("10002", "mac0001"));
        StandIn.await(() -> commands("mac0001").contains("move_down"));

        WawaGameActivity a = room.enter(TEDDY);
        // Entering loads the chat history: the single "hello".
        StandIn.await(() -> a.makuListAdapter.getItemCount() == 1);
        // send opens the input; s_d sends the typed text as the second message.
        a.findViewById(R.id.send).performClick();
        ((EditText) a.findViewById(R.id.s_dm)).setText("good luck");
        a.findViewById(R.id.s_d).performClick();
        StandIn.await(() -> a.makuListAdapter.getItemCount() == 2);
        assertEquals("good luck", a.makuListAdapter.getItem(1).getContent());
        // Tapping the first row of tell_recyclerview sends that phrase as the third message.
        GameRoomTesting.tap(a.findViewById(R.id.tell_recyclerview), 0);
        StandIn.await(() -> a.makuListAdapter.getItemCount() == 3);

        // Tapping the first chat row opens GamePeopleInfoActivity for its author, 10002.
        GameRoomTesting.tap(a.mDanmakuRecycler, 0);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(GamePeopleInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10002", page.getStringExtra("userid"));

        ViewPager tabs = a.findViewById(R.id.vp_pager);
        // Tab 0 shows the room's name, and tab 1 lists Lucky cat from the earlier winning round.
        StandIn.await(() -> hasText(tabs, "Teddy claw"));
        tabs.setCurrentItem(1);
        StandIn.await(() -> hasText(tabs, "Lucky cat"));

        // the player's own chat also shows over the video
        other.emit("start_game", command("10002", "mac0001"));
        StandIn.await(() -> "10002".equals(player("mac0001")));
        other.emit("roomBarrage", command("10002", "mac0001").put("barrage", "watch this"));
        // tv_getscore joins the name and the text with no separator: "Lucky cat" + "watch this".
        StandIn.await(() -> text(a, R.id.tv_getscore).equals("Lucky catwatch this"));
    }

    /** A win through the room counts in the room's ranking tab and in the ranking dialog (seeded: 7 today, 9 this week). */
    @Test
    public void aWinRaisesTheRankings() {
        WawaGameActivity a = room.enter(TEDDY);
        playRound(a, "mac0001", 1);
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof WinnerDialog);
        ((ViewPager) a.findViewById(R.id.vp_pager)).setCurrentItem(2);
        StandIn.await(() -> "Demo player 1".equals(leader(a)));
        room.close(a);

        HomeActivity home = HomeDriver.openHome();
        RecyclerView floats = HomeDriver.floatList(home);
        // The home page's float list has four rows; tapping row 1 opens the ranking dialog.
        StandIn.await(() -> floats.getAdapter().getItemCount() == 4);
        HomeDriver.tapRow(floats, 1);
        HomeDriver.idle(1000);
        StandIn.await(() -> "Demo player 8".equals(leader(home)));
        // Switching to tv_rank_2 changes the leader from Demo player 8 to Demo player 10.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rank_2).performClick();
        HomeDriver.idle(100);
        StandIn.await(() -> "Demo player 10".equals(leader(home)));
    }

    /** The name and count at the top of the shown ranking page of a screen. */
    private static String leader(FragmentActivity screen) {
        List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        // Adds the children of each added top-level fragment, one level deep. It loops over a copy
        // because all grows inside the loop.
        for (Fragment f : new ArrayList<>(all)) if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        for (Fragment f : all) {
            // Only a RankingChildFragment that has a view and is the visible page of its pager
            // counts.
            if (!(f instanceof RankingChildFragment) || !f.getUserVisibleHint() || f.getView() == null) continue;
            View head = HomeDriver.row(f.getView().findViewById(R.id.recyclerview), -1);
            // Name and count joined by one space, e.g. "Demo player 1" followed by the count.
            return text(head, R.id.headview_tv_onename) + " " + text(head, R.id.headview_tv_onenum);
        }
        // Returns null when no ranking page is visible, so an await that compares it keeps
        // polling.
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** app_frame: three rounds lost in a row earn consolation coins, told in the app's message box. */
    @Test
    public void threeLossesInARowEarnConsolationCoins() {
        WawaGameActivity a = room.enter(TEDDY);
        for (int i = 0; i < 3; i++) {
            playRound(a, "mac0001", 0);
            awaitRoundOver(a, "mac0001");
        }
        StandIn.await(() -> shown(MyappDialog.class) != null);
        assertEquals("3 rounds without a catch: 5 coins for you", text(shown(MyappDialog.class).getWindow().getDecorView(), R.id.message));
        // After the three lost rounds the coins field reads 475.
        assertEquals(475, coins("coins"));
    }

    /** The showing dialog of that kind, whatever was shown after it. */
    static Dialog shown(Class<? extends Dialog> kind) {
        // Scans dialogs in the order they were shown and returns the first of this kind that is
        // still showing, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (kind.isInstance(d) && d.isShowing()) return d;
        return null;
    }

    /** app_exit_game_ui: the machine goes out of service during a round; the round ends and the room screen closes. */
    @Test
    public void machineOutOfServiceClosesTheRoom() {
        WawaGameActivity a = room.enter(TEDDY);
        a.findViewById(R.id.game_start_RL).performClick();
        StandIn.await(() -> "10001".equals(player("mac0001")));
        // Puts the machine out of service in the middle of a round; the screen must finish and the
        // server must clear the player.
        StandIn.call("server.GameSocket", "outOfService", "mac0001");
        StandIn.await(a::isFinishing);
        assertEquals(null, player("mac0001"));
        room.close(a);
        // After the screen is destroyed, the server's count for the room drops to 0.
        StandIn.await(() -> GameRoomTesting.inRoom("mac0001") == 0);
    }

    /** Lucky mode 106: entering shows the room's products, a win brings one (both on the win that fills the bar). */
    @Test
    public void luckyGiftRoomWinsProducts() {
        WawaGameActivity a = room.enter(GameRoomTesting.GIFTS);
        StandIn.await(() -> shown(ProductDisplayDialog.class) != null);
        // Expected visibility of dialog_tv_name3 after the first, second and third win.
        int[] single = {View.VISIBLE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 3; i++) {
            playRound(a, "mac0012", 1);
            StandIn.await(() -> shown(WinProductDialog.class) != null);
            Dialog products = shown(WinProductDialog.class);
            assertEquals(single[i], products.findViewById(R.id.dialog_tv_name3).getVisibility());
            // The dialog is closed before waiting for the round to end, so the next start is not
            // covered by it.
            products.findViewById(R.id.dialog_iv_close).performClick();
            awaitRoundOver(a, "mac0012");
        }
    }

    /** A round ends on the server when its time is up: a claw that never grabbed loses and the machine is free. */
    @Test
    public void roundEndsWhenItsTimeIsUp() {
        // Set before entering, so the round started below already uses the short round time.
        StandIn.call("server.GameSocket", "roundTime", 1);
        WawaGameActivity a = room.enter(TEDDY);
        a.findViewById(R.id.game_start_RL).performClick();
        StandIn.await(() -> "10001".equals(player("mac0001")));
        // Nothing is grabbed: the server ends the round on time, the machine is freed and the loss
        // dialog shows.
        StandIn.await(() -> player("mac0001") == null && shown(LoseDialog.class) != null);
    }

    private static boolean hasText(View v, String s) {
        // Depth-first search for any TextView whose text contains s.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    /** Problem report and feedback, sound, camera, signal meter, leaving the room. */
    @Test
    public void roomExtras() {
        WawaGameActivity a = room.enter(TEDDY);
        // Waits until the signal meter shows the zaza_xinghao_4 drawable.
        StandIn.await(() -> shadowOf(((ImageView) a.findViewById(R.id.signalIV)).getDrawable()).getCreatedFromResId() == R.drawable.zaza_xinghao_4);

        a.findViewById(R.id.iv_tickling).performClick();
        // tv_one sends a problem report, which the server stores with mac_id "No.001" and version
        // "1.0".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        StandIn.await(() -> suggestions().size() == 1);
        assertEquals("No.001", suggestions().get(0).get("mac_id"));
        assertEquals("1.0", suggestions().get(0).get("version"));
        a.findViewById(R.id.iv_tickling).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_suggest).performClick();
        // tv_suggest opens FeedbackActivity with mac_no "No.001". That screen runs in its own
        // controller, which this test destroys because GameRoomTesting does not track it.
        Intent feedback = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("No.001", feedback.getStringExtra("mac_no"));
        ActivityController<FeedbackActivity> other = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup();
        ((EditText) other.get().findViewById(R.id.feedback)).setText("The prize fell off the edge");
        other.get().findViewById(R.id.subhead).performClick();
        StandIn.await(() -> other.get().isFinishing());
        // Submitting stores the typed message as the second suggestion and finishes the feedback
        // screen.
        assertEquals("The prize fell off the edge", suggestions().get(1).get("msg"));
        other.pause().stop().destroy();

        // The first click on iv_voice stores "0" at once; a second click 200 ms later stores "1".
        a.findViewById(R.id.iv_voice).performClick();
        assertEquals("0", UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice));
        idle(200);
        a.findViewById(R.id.iv_voice).performClick();
        StandIn.await(() -> "1".equals(UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice)));

        // After the camera switch and 600 ms of looper time, the player is expected on the url2
        // stream.
        a.findViewById(R.id.changeviedo).performClick();
        idle(600);
        StandIn.await(() -> "rtmp://live.example/room1b".equals(ShadowFFVideoView.playing));

        // Back finishes the screen; once it is destroyed, the server counts nobody in the room.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        room.close(a);
        StandIn.await(() -> GameRoomTesting.inRoom("mac0001") == 0);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> suggestions() {
        try {
            // Loads the class through the system class loader, initialising it if needed, and
            // reads its public static suggestions list.
            return (List<Map<String, Object>>) Class.forName("server.GameRoutes", true,
                    ClassLoader.getSystemClassLoader()).getField("suggestions").get(null);
        } catch (ReflectiveOperationException e) {
            // Any lookup failure fails the test as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /** Three wins fill the room's collect-progress bar; claiming it starts it again and shows the gift. */
    @Test
    public void collectProgressGift() {
        WawaGameActivity a = room.enter(TEDDY);
        for (int i = 0; i < 3; i++) {
            playRound(a, "mac0001", 1);
            awaitRoundOver(a, "mac0001");
        }
        // Three wins fill the bar to "Complete". Confirming with dialog_bt_ok resets it to "0/3"
        // and shows a GainWawaDialog.
        StandIn.await(() -> text(a, R.id.tv_seekbar).equals("Complete"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        StandIn.await(() -> text(a, R.id.tv_seekbar).equals("0/3") && ShadowDialog.getLatestDialog() instanceof GainWawaDialog);
    }

    /** The coin check: the app's own check, and the machine's when the cached balance is out of date. */
    @Test
    public void startWithoutEnoughCoinsAsksToRecharge() throws Exception {
        Object user = StandIn.user("acc10001");
        // Both balances on the server's user record are set to 5, below TEDDY's price of 10.
        user.getClass().getField("coins").set(user, 5);
        user.getClass().getField("true_coins").set(user, 5);
        WawaGameActivity a = room.enter(TEDDY);
        a.findViewById(R.id.game_start_RL).performClick();
        // The app's own check refuses the start and shows an AlertDialog; its positive button
        // opens NewPayActivity once idle(0) has run the posted work.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(NewPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The local cache now says 500, so the app's check passes and the start reaches the
        // server. The server refuses it, the same prompt shows again, no player is set, and coins
        // stays at 5.
        UserSaveDate.getSaveDate().setDate(MyConstants.coins, "500");
        UserSaveDate.getSaveDate().setDate(MyConstants.true_coins, "500");
        a.findViewById(R.id.game_start_RL).performClick();
        StandIn.await(() -> prompt.isShowing() && a.findViewById(R.id.initLayout).getVisibility() == View.VISIBLE);
        assertEquals(null, player("mac0001"));
        assertEquals(5, coins("coins"));
    }

    /** An unavailable machine's mac_error reaches the game screen alone (not other screens' String events). */
    @Test
    public void unavailableMachineOnlyReachesTheGameScreen() {
        List<String> strings = new ArrayList<>();
        // A String subscriber represents another screen; it must receive nothing while mac_error
        // is delivered to the game screen.
        Object otherScreen = new Object() {
            @Subscribe
            public void on(String s) {
                strings.add(s);
            }
        };
        EventBus.getDefault().register(otherScreen);
        try {
            // mac0011 is not one of the seeded room arrays. Dismissing the "not available" dialog
            // finishes the screen.
            WawaGameActivity a = room.open(new Object[]{"mac0011", 11, "Broken claw", 1, 10, 0, 0, 0, 0});
            StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof DefaultDialog);
            assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This machine is not available"));
            assertTrue(strings.isEmpty());
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            assertTrue(a.isFinishing());
        } finally {
            // Unregistered in finally, so this subscriber stays on the default bus for no other
            // test, even when an assertion fails.
            EventBus.getDefault().unregister(otherScreen);
        }
    }
}
