/*
 * Drives the ScoketServer service against the StandIn game socket for user 10001. setUp stores the
 * login on the device, creates the service, posts a UserScokeLogin and waits until the server
 * reports the user online. The tests then cover heartbeats and reconnection after a server-side
 * drop, rejoining an open room after a transport cut, login on a server that never saw the
 * connection, and sign-out when a second socket logs in as the same user.
 */
package appUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Manager;
import com.github.nkzawa.socketio.client.Socket;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.games.GameRoomTesting;
import com.welbedor.xbwawa.games.WawaGameActivity;
import com.welbedor.xbwawa.main.UserScokeLogin;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.login.LoginActivity;
import com.welbedor.xbwawa.util.MyConstants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;

/** The socket service logs in, keeps the connection alive and gives way to another device's login. */
@RunWith(RobolectricTestRunner.class)
public class ScoketServerTest {
    private ServiceController<ScoketServer> service;
    private Socket otherDevice;

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        UserSaveDate.getSaveDate().setDate(MyConstants.userid, "10001");
        service = Robolectric.buildService(ScoketServer.class).create();
        // Posted after create(), so the service already exists when the login event goes out on
        // the default bus.
        EventBus.getDefault().post(new UserScokeLogin("10001"));
        StandIn.await(() -> online());
    }

    @After
    public void tearDown() {
        service.destroy();
        if (otherDevice != null) otherDevice.close();
    }

    private static boolean online() {
        // Asks the server class directly whether 10001 has a logged-in connection; the boxed
        // result is cast back to Boolean.
        return (Boolean) StandIn.call("server.GameSocket", "online", "10001");
    }

    /** Runs the service's one-second heartbeat until the condition holds. */
    private static void heartbeatUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 60 rounds, each moving the main looper clock on one second and then
        // sleeping 100 ms of real time so socket threads can answer; if 60 simulated seconds are
        // not enough, the assertion below fails.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void heartbeatAndReconnect() throws Exception {
        heartbeatUntil(() -> (Integer) StandIn.call("server.GameSocket", "pings", "10001") > 0);

        // The server drops the connection on its side, so online() is false at once; heartbeats
        // must then bring the service back and logged in.
        StandIn.call("server.GameSocket", "drop", "10001");
        assertEquals(false, online());
        heartbeatUntil(ScoketServerTest::online);
    }

    /** A cut connection with a room screen open: once the phone has logged in again, it is back in that room. */
    @Test
    public void aReconnectedPhoneStaysInItsRoom() throws Exception {
        GameRoomTesting room = new GameRoomTesting();
        GameRoomTesting.allowMedia();
        try {
            WawaGameActivity a = room.enter(GameRoomTesting.TEDDY);
            Socket other = room.otherDevice("10002", "mac0001");
            StandIn.await(() -> GameRoomTesting.inRoom("mac0001") == 2);

            cutConnection();
            // Waiting for the count to fall to 1 proves the cut reached the server before the
            // rejoin is checked.
            StandIn.await(() -> GameRoomTesting.inRoom("mac0001") == 1);
            StandIn.await(() -> online() && GameRoomTesting.inRoom("mac0001") == 2);
            // A barrage from the second device proves this phone receives room events again: its
            // text is appended to the label's current text.
            other.emit("roomBarrage", GameRoomTesting.command("10002", "mac0001").put("barrage", "still here").put("position", "1"));
            StandIn.await(() -> "Lucky catstill here".equals(((TextView) a.findViewById(R.id.tv_getscore)).getText().toString()));
        } finally {
            room.tearDown();
        }
    }

    /** Cuts the phone's connection under the socket library, as a network loss does: the library connects again. */
    private static void cutConnection() throws ReflectiveOperationException {
        // engine is private in Manager; closing each cached Manager's engine socket cuts the
        // transport under the app's socket and leaves the Manager to reconnect.
        Field engine = Manager.class.getDeclaredField("engine");
        engine.setAccessible(true);
        for (Object m : StandIn.cachedManagers().values()) ((com.github.nkzawa.engineio.client.Socket) engine.get(m)).close();
    }

    /** The server asks a connection it doesn't know for its user state (user_state_push): the service logs in. */
    @Test
    public void aNewConnectionIsAskedToLogIn() {
        // Destroying the service and resetting the server leaves a server with no record of this
        // connection; no UserScokeLogin is posted afterwards, so online can only come from the
        // server asking the new connection.
        service.destroy();
        StandIn.start();
        // a login the closed connection sent before the reset may still land: it counts until that connection is gone
        StandIn.await(() -> !online());
        service = Robolectric.buildService(ScoketServer.class).create();
        StandIn.await(ScoketServerTest::online);
    }

    @Test
    public void anotherDeviceLoggingInSignsThisOneOut() throws Exception {
        IO.Options own = new IO.Options();
        // forceNew gives this socket its own Manager outside the cache the app's socket uses, so
        // StandIn.cachedManagers never sees it.
        own.forceNew = true;
        otherDevice = IO.socket(RuntimeEnvironment.getApplication().getString(R.string.socketUrl), own);
        otherDevice.connect();
        otherDevice.emit("login", new JSONObject().put("userid", "10001"));

        // Waiting on peek leaves the Intent queued, so getNextStartedActivity below still returns
        // it.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserSaveDate.getSaveDate().getDate("account"));
    }
}
