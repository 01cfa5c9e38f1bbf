/*
 * Drives the other-player page end to end. An Intent with userid, name, image and isSwiperBack
 * extras opens GamePeopleInfoActivity, and the test polls the grid's adapter and the header texts
 * until the server's data has arrived. playRound is a public helper that plays a whole round from
 * a separate socket client, which puts a new catch on the server before the page is refreshed. The
 * test depends on its order of steps: the first page loads, then the next page, then a new catch
 * is made and onRefresh is called.
 */
package com.welbedor.xbwawa.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.games.adapter.GamePeopleInfoAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Another player's catches, opened from their avatar (ranking row, room records, room chat). */
@RunWith(RobolectricTestRunner.class)
public class GamePeopleInfoActivityTest {

    @Before
    public void setUp() {
        // Signing in before each test means every page request the activity makes carries the
        // acc10001 account.
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    private static String text(GamePeopleInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // The main looper's delayed work runs only when the test moves its clock forward, as this
        // does by ms milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The player plays one round at a claw on their own phone; result 1 = caught. */
    public static void playRound(String userid, String mac, int result) throws Exception {
        IO.Options own = new IO.Options();
        // forceNew gives this phone its own socket.io Manager instead of a cached one, so it is a
        // second connection beside any the app already holds.
        own.forceNew = true;
        Socket phone = IO.socket(RuntimeEnvironment.getApplication().getString(R.string.socketUrl), own);
        phone.connect();
        JSONObject command = new JSONObject().put("userid", userid).put("mac_addr", mac).put("side", "0").put("free_flag", 0);
        phone.emit("login", new JSONObject().put("userid", userid));
        // The room is entered only once the server reports the user online, so login is handled
        // before any room command.
        StandIn.await(() -> (Boolean) StandIn.call("server.GameSocket", "online", userid));
        phone.emit("enter_room", command);
        // The result is queued on the server before start_game, so the grab that follows ends with
        // it: 1 caught, 0 missed.
        StandIn.call("server.GameSocket", "nextResult", result);
        phone.emit("start_game", command);
        // Seeing userid in the machine's player slot confirms that start_game was accepted before
        // move_down grabs.
        StandIn.await(() -> userid.equals(StandIn.call("server.GameSocket", "player", mac)));
        phone.emit("move_down", command);
        // The machine has no player once the round is over, and only then is the phone
        // disconnected.
        StandIn.await(() -> StandIn.call("server.GameSocket", "player", mac) == null);
        phone.close();
    }

    @Test
    public void listsTheCatchesLoadsMoreAndRefreshes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePeopleInfoActivity.class);
        intent.putExtra("userid", "10002");
        intent.putExtra("name", "Lucky cat");
        intent.putExtra("image", "");
        intent.putExtra("isSwiperBack", "gamewawa");
        GamePeopleInfoActivity a = Robolectric.buildActivity(GamePeopleInfoActivity.class, intent).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycleView);
        GamePeopleInfoAdapter catches = (GamePeopleInfoAdapter) grid.getAdapter();
        // The first page is expected to hold ten of the player's twelve catches, and the header is
        // checked only after that data has arrived.
        StandIn.await(() -> catches.getData().size() == 10);
        assertEquals("Lucky cat(10002)", text(a, R.id.tv_name));
        // The count line is built from two string resources around the total, e.g. prefix + "：12"
        // + suffix for twelve catches.
        assertEquals(a.getString(R.string.gongzhuadao) + "：12" + a.getString(R.string.ci), text(a, R.id.tv_num));

        // scrolling to the end loads the next page (the last two catches)
        grid.scrollToPosition(catches.getItemCount() - 1);
        // Bringing the last row into view triggers loading of page two, which takes the list from
        // 10 to 12.
        StandIn.await(() -> catches.getData().size() == 12);

        // a new catch shows after pulling the list down (the pull calls the screen's OnRefreshListener;
        // SwipeRefreshLayout's own animation, which makes that call, does not run here)
        playRound("10002", "mac0001", 1);
        a.onRefresh();
        // Moves the looper clock 1500 ms so that delayed work posted by the refresh can run.
        idle(1500);
        // The total goes from 12 to 13 after the round caught with result 1.
        StandIn.await(() -> text(a, R.id.tv_num).contains("13"));
        grid.scrollToPosition(0);
        idle(100);
        // The newest catch is at position 0, so it is the Teddy claw round just played on mac0001.
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Teddy claw", ((TextView) first.findViewById(R.id.item_tv_name)).getText().toString());
        // The time is expected as yyyy-MM-dd, then two spaces, then HH:mm:ss.
        assertTrue(((TextView) first.findViewById(R.id.item_tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d:\\d\\d"));
    }
}
