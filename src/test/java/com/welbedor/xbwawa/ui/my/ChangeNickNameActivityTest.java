/*
 * Submits a nickname through ChangeNickNameActivity and checks where the name ends up. submit
 * builds a fresh screen, types the name and taps submit. A new name reaches the server user and
 * the stored "name" value, sets RESULT_OK, and the screen finishes once the main looper has run
 * another second. Submitting the current name only raises a hint toast. A request made with a
 * replaced jwt is answered with "invalid jwt", and both copies of the name stay as they were with
 * the screen still open.
 */
package com.welbedor.xbwawa.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.user.UserSaveDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Change nickname: the server keeps the new name, the device stores it and the screen closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNickNameActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // The stored name is set to the same "Demo player" the server holds. The same-name check
        // and the unchanged-name assertions both compare against it.
        UserSaveDate.getSaveDate().setDate("name", "Demo player");
    }

    private static ChangeNickNameActivity submit(String name) {
        ChangeNickNameActivity screen = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.nickNameET)).setText(name);
        screen.findViewById(R.id.submitTV).performClick();
        return screen;
    }

    @Test
    public void newNameIsSavedOnServerAndDevice() {
        ChangeNickNameActivity screen = submit("Claw master");
        StandIn.await(() -> "Claw master".equals(UserSaveDate.getSaveDate().getDate("name")));
        assertEquals("Claw master", StandIn.get(StandIn.user("acc10001"), "name"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen finishes only after a delay, so the main looper runs for a second before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sameOrRejectedNameKeepsTheOldOne() {
        ChangeNickNameActivity screen = submit("Demo player");
        // Submitting the name already stored gives this hint. MyFragmentTest.toast is used because
        // the toast text sits in its own view.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pls_input_new_nickname_hint), MyFragmentTest.toast());

        // Replacing the stored jwt makes the next request fail the server's token check.
        UserSaveDate.getSaveDate().setDate("jwt", "stale");
        ((EditText) screen.findViewById(R.id.nickNameET)).setText("Other");
        screen.findViewById(R.id.submitTV).performClick();
        StandIn.await(() -> "invalid jwt".equals(MyFragmentTest.toast()));
        assertEquals("Demo player", StandIn.get(StandIn.user("acc10001"), "name"));
        assertEquals("Demo player", UserSaveDate.getSaveDate().getDate("name"));
        assertFalse(screen.isFinishing());
    }
}
