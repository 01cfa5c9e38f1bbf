/*
 * Shared setup and helpers for the game-room tests. signIn logs the app in and creates
 * ScoketServer. open and enter build WawaGameActivity from one of the seeded room arrays. The
 * static helpers touch views, move the main looper's clock and read server-side state through
 * StandIn. The instance holds the room screens' controllers, the extra phones' sockets and the
 * service controller, and tearDown releases all three. signIn must run before open or enter,
 * because open waits until the stored true_coins balance is non-empty.
 */
package com.welbedor.xbwawa.games;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.main.UserScokeLogin;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appUtil.ScoketServer;

/**
 * The game room as the app reaches it: signed in, the home page's login stored (userid) and sent to the
 * socket service, storage granted for the video player, then the room opened with MainFragment's extras.
 */
public class GameRoomTesting {
    /** Seeded rooms (server HomeRoutes): mac_addr, mac_id, name, classify, price, ball, lucky, demo, turntable. */
    public static final Object[] TEDDY = {"mac0001", 1, "Teddy claw", 0, 10, 0, 0, 0, 0};
    /**
     * open passes index 3 as classify and index 5 as boll, so this room differs from TEDDY in
     * those and in price.
     */
    static final Object[] LAUNCHER = {"mac0003", 3, "Ball launcher", 10, 20, 5, 0, 0, 0};
    /**
     * Index 8 is 1 here, so open sends MyConstants.turntable as 1.
     */
    static final Object[] TURNTABLE = {"mac0005", 5, "Turntable claw", 0, 12, 0, 0, 0, 1};
    /**
     * Index 7 is 1 here, so open sends MyConstants.demoStatus as 1.
     */
    static final Object[] TRIAL = {"mac0006", 6, "Free trial claw", 111, 10, 0, 0, 1, 0};
    static final Object[] MASK = {"mac0007", 7, "Mask jigsaw claw", 0, 15, 0, 1, 0, 0};
    static final Object[] GIFTS = {"mac0012", 12, "Lucky gift claw", 0, 10, 0, 1, 0, 0};

    /**
     * Controllers of every room screen that open created; close and tearDown run them through
     * pause, stop and destroy.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    /**
     * Sockets created by otherDevice, closed in tearDown.
     */
    private final List<Socket> devices = new ArrayList<>();
    /**
     * Null until signIn has run, which is why tearDown checks it before destroying.
     */
    private ServiceController<ScoketServer> service;

    /** Signs in acc10001 and starts the socket service logged in, as HomeActivity and the home page do. */
    void signIn() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // Stores the same userid that the UserScokeLogin event carries, before the service is
        // created.
        UserSaveDate.getSaveDate().setDate(MyConstants.userid, "10001");
        allowMedia();
        // create() runs only the service's onCreate; the service is neither bound nor started with
        // a command.
        service = Robolectric.buildService(ScoketServer.class).create();
        // Posted after create, so the service already exists when EventBus delivers the login.
        EventBus.getDefault().post(new UserScokeLogin("10001"));
        // signIn returns only once the server counts 10001 as online.
        StandIn.await(() -> (Boolean) StandIn.call("server.GameSocket", "online", "10001"));
    }

    /** The room's sound files play (longer than any test, so none ends); storage is granted for the video player. */
    public static void allowMedia() {
        // Every media source reports a duration of 600000 ms (ten minutes) and no preparation
        // delay, so sounds start at once and never finish during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    ScoketServer service() {
        return service.get();
    }

    /** Opens a room the way MainFragment.openRoom does and waits until it is entered and its video plays. */
    WawaGameActivity open(Object[] room) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WawaGameActivity.class);
        // The price goes in twice: as a String under pirce and as an int under priceValue.
        intent.putExtra("mac_add", (String) room[0]);
        intent.putExtra("mac_id", (int) room[1]);
        // good_id is 100 plus mac_id, e.g. "101" for TEDDY. mac_no pads mac_id to three digits,
        // e.g. "No.001", which roomExtras checks.
        intent.putExtra("good_id", "" + (100 + (int) room[1]));
        intent.putExtra("mac_no", String.format("No.%03d", (int) room[1]));
        intent.putExtra("name", (String) room[2]);
        intent.putExtra("img", "static/room" + room[1] + ".png");
        // The image and both stream addresses are derived from mac_id, with suffix a for url1 and
        // b for url2; roomExtras expects room 1's b stream after the camera switch.
        intent.putExtra("url1", "rtmp://live.example/room" + room[1] + "a");
        intent.putExtra("url2", "rtmp://live.example/room" + room[1] + "b");
        intent.putExtra("state", 0);
        intent.putExtra("pirce", String.valueOf(room[4]));
        intent.putExtra("priceValue", (int) room[4]);
        intent.putExtra("classify", (int) room[3]);
        intent.putExtra("boll", String.valueOf(room[5]));
        intent.putExtra("lucky", String.valueOf(room[6]));
        intent.putExtra("userId", "10001");
        intent.putExtra(MyConstants.demoStatus, (int) room[7]);
        intent.putExtra(MyConstants.turntable, (int) room[8]);
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // the test touches it.
        ActivityController<WawaGameActivity> c = Robolectric.buildActivity(WawaGameActivity.class, intent).setup();
        activities.add(c);
        WawaGameActivity a = c.get();
        // Moves the looper clock 1100 ms so that delayed work posted during start-up runs before
        // the wait begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The room counts as open when the loading view is gone and a true_coins balance is
        // stored.
        StandIn.await(() -> a.findViewById(R.id.loading).getVisibility() == View.GONE
                && !UserSaveDate.getSaveDate().getDate(MyConstants.true_coins).isEmpty());
        return a;
    }

    /** Opens a room and waits until its enter_room_result has come (the progress bar is set): start is taken then. */
    public WawaGameActivity enter(Object[] room) {
        WawaGameActivity a = open(room);
        // tv_seekbar gains text only once enter_room_result has been handled, so a start after
        // this point is accepted.
        StandIn.await(() -> ((TextView) a.findViewById(R.id.tv_seekbar)).getText().length() > 0);
        return a;
    }

    /** Leaves a room screen the test opened (back to the room list). */
    void close(WawaGameActivity a) {
        // Controllers are matched by identity. The loop returns straight after remove, so the list
        // is never iterated after it changes.
        for (ActivityController<?> c : activities) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                activities.remove(c);
                return;
            }
        }
    }

    /** Taps a row of a list, as a finger would. */
    static void tap(RecyclerView list, int position) {
        // findViewByPosition finds only laid-out rows, so the position must already be on screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre of the row in the list's coordinates, e.g. a row with left 0 and width 400
        // gives x 200.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A DOWN at 0 ms and an UP at 50 ms at the same point make a tap, which the list's touch
        // handling delivers to the row.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work that the click posted to the main looper before the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another phone, logged in as userid, in the given room. */
    public Socket otherDevice(String userid, String mac) throws Exception {
        IO.Options own = new IO.Options();
        own.forceNew = true;
        Socket s = IO.socket(RuntimeEnvironment.getApplication().getString(R.string.socketUrl), own);
        devices.add(s);
        s.connect();
        s.emit("login", new JSONObject().put("userid", userid));
        StandIn.await(() -> (Boolean) StandIn.call("server.GameSocket", "online", userid));
        // enter_room is sent without waiting; callers wait for the server state they need.
        s.emit("enter_room", command(userid, mac));
        return s;
    }

    public static JSONObject command(String userid, String mac) throws Exception {
        // Command body used in these tests for enter_room, start_game, move_down and roomBarrage;
        // side and free_flag always stay the same.
        return new JSONObject().put("userid", userid).put("mac_addr", mac).put("side", "0").put("free_flag", 0);
    }

    static void press(View v, int action) {
        // The event goes straight to the view, bypassing a parent's hit test. Idling afterwards
        // runs whatever the touch posted.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** How many phones the server counts in a room. */
    public static int inRoom(String mac) {
        // StandIn.call returns an Object, so the count is cast to Integer.
        return (Integer) StandIn.call("server.GameSocket", "inRoom", mac);
    }

    @SuppressWarnings("unchecked")
    static List<String> commands(String mac) {
        return (List<String>) StandIn.call("server.GameSocket", "commands", mac);
    }

    static int coins(String field) {
        // Reads a field of the acc10001 user record, e.g. "true_coins" or "coins", as an Integer.
        return (Integer) StandIn.get(StandIn.user("acc10001"), field);
    }

    public void tearDown() {
        // Loops over a copy of the list. Screens already passed to close were removed from it, so
        // they are not destroyed a second time.
        for (ActivityController<?> c : new ArrayList<>(activities)) c.pause().stop().destroy();
        if (service != null) service.destroy();
        for (Socket s : devices) s.close();
    }
}
