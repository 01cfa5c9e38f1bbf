/*
 * Exercises session upkeep on HomeActivity in Robolectric with acc10001 signed in. openHome builds
 * the ScoketServer service and registers its binder with the shadow application, so Home's bind
 * request gets that service. Each test first alters server or stored state and opens Home. It then
 * waits either for the refreshed jwt and a reloaded room grid, or, through assertBackAtLogin, for
 * LoginActivity started with FLAG_ACTIVITY_CLEAR_TASK and the stored account cleared.
 */
package com.welbedor.xbwawa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.login.LoginActivity;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import appUtil.ScoketServer;

/**
 * Session upkeep on Home: an expired jwt is refreshed with the refresh token and the room list is fetched again;
 * a refresh the server refuses sends the user back to login (NeedLoginMsg reaching MainFragment), and so does
 * the socket's other_client_login when the account logs in on another device.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenUtilsTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    /** Home as the app opens it, with the socket service it binds (Robolectric binds no service by itself). */
    private static HomeActivity openHome() {
        ScoketServer service = Robolectric.buildService(ScoketServer.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ScoketServer.class), service.onBind(null));
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void expiredJwtIsRefreshedAndTheRoomListReloads() {
        // Expired before Home opens, so Home's first request meets an expired jwt.
        StandIn.call("server.CoreRoutes", "expireJwt", "acc10001");
        HomeActivity home = openHome();
        Object user = StandIn.user("acc10001");
        // The stored jwt must equal the server's current one, which proves that the refresh result
        // was saved.
        StandIn.await(() -> StandIn.get(user, "jwt").equals(UserSaveDate.getSaveDate().getDate("jwt")));
        assertEquals(StandIn.get(user, "refreshToken"), UserSaveDate.getSaveDate().getDate(MyConstants.Refresh_token));
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        StandIn.await(() -> grid.getAdapter().getItemCount() > 1);
    }

    /** The user is sent to a fresh login task and the stored session is gone. */
    private static void assertBackAtLogin() {
        // Peeked first, so the wait does not consume the intent that the next line takes.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserSaveDate.getSaveDate().getDate("account"));
    }

    @Test
    public void refusedRefreshSendsTheUserToLogin() {
        StandIn.call("server.CoreRoutes", "expireJwt", "acc10001");
        // A refresh token the server will not accept, so the refresh that follows the expired jwt
        // is refused.
        UserSaveDate.getSaveDate().setDate(MyConstants.Refresh_token, "refresh-stale");
        openHome();
        assertBackAtLogin();
    }

    @Test
    public void loginOnAnotherDeviceSendsTheUserToLogin() throws Exception {
        // The socket services of earlier tests in this JVM still hear EventBus (they would log in again) and
        // share socket.io-client's one socket per address: start without them, as a new app process does.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        Field managers = IO.class.getDeclaredField("managers");
        bus.setAccessible(true);
        managers.setAccessible(true);
        // Nulling the cached default makes the next EventBus.getDefault() build a bus without
        // earlier subscribers. The following line empties socket.io-client's manager cache, so the
        // app opens its own connection to the address.
        bus.set(null, null);
        ((Map<?, ?>) managers.get(null)).clear();
        openHome();
        // A second login can replace the first only once the server counts user 10001 as online.
        StandIn.await(() -> (Boolean) StandIn.call("server.GameSocket", "online", "10001"));
        IO.Options newConnection = new IO.Options();
        // forceNew gives this socket its own connection instead of sharing the app's cached one
        // for the same address.
        newConnection.forceNew = true;
        Socket otherDevice = IO.socket(RuntimeEnvironment.getApplication().getString(R.string.socketUrl), newConnection);
        otherDevice.connect();
        // Logging the same userid in from a second connection is what makes the server send
        // other_client_login to the app's socket.
        otherDevice.emit("login", new JSONObject().put("userid", "10001"));
        assertBackAtLogin();
        otherDevice.close();
    }
}
