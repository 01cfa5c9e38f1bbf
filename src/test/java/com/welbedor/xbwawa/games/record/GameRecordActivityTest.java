/*
 * Drives the play-record list end to end: after one round is played, the list screen loads six
 * records, the newest row is tapped, and the intent that tap starts is used to build
 * GameRecordContentActivity, where an appeal is sent through its dialog. The static helpers idle,
 * text, toast and appeal are also used by GameRecordContentActivityTest, so changing them affects
 * both tests. Each UI step that posts work is followed by idle so the posted work runs before the
 * next check, and the server's appeal list is read back through StandIn.call to check what was
 * sent.
 */
package com.welbedor.xbwawa.games.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.games.GamePeopleInfoActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** My play records ("my" tab row): the rounds I played, newest first; a missed one opens its detail and is appealed. */
@RunWith(RobolectricTestRunner.class)
public class GameRecordActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        // Every test signs in as acc10001 after StandIn.start, and the appeal checked at the end
        // is stored against this account.
        StandIn.signIn("acc10001");
    }

    static void idle(long ms) {
        // idleFor runs every main-looper task due within ms, including delayed posts; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View parent, int id) {
        // The cast assumes the id names a TextView; an id missing from parent gives null and fails
        // with NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searching from the decor view finds ids anywhere in the window, not only in the content
        // view.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String toast() {
        // A toast posted from a callback appears only after the looper runs, so pending work is
        // drained before the latest toast is read.
        idle(0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes the appeal text in the dialog the appeal button opened and submits it. */
    static Dialog appeal(GameRecordContentActivity detail, int button, String text) {
        detail.findViewById(button).performClick();
        // This relies on the click showing the dialog at once, so the latest dialog is the appeal
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_et_content)).setText(text);
        dialog.findViewById(R.id.dialog_ok).performClick();
        // The dialog is returned so callers can see whether OK dismissed it; empty text leaves it
        // showing.
        return dialog;
    }

    /** A finger tap in the middle of a row. */
    private static void tap(RecyclerView list, View row) {
        Rect r = new Rect(0, 0, row.getWidth(), row.getHeight());
        // The row's own bounds are moved into the list's coordinates, so the centre lands on that
        // row inside the list.
        list.offsetDescendantRectToMyCoords(row, r);
        long t = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later at the same point make a tap, which goes through the list's
        // touch handling instead of calling the row's click listener directly.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        // The 10 ms idle lets the click callback run and start the detail activity.
        idle(10);
    }

    @Test
    public void listsMyRoundsAndAppealsAMissedOne() throws Exception {
        GamePeopleInfoActivityTest.playRound("10001", "mac0002", 0);
        GameRecordActivity screen = Robolectric.buildActivity(GameRecordActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        GameRecordAdapter records = (GameRecordAdapter) list.getAdapter();
        // Records load asynchronously; six is the count this account holds once the round above is
        // recorded.
        StandIn.await(() -> records.getData().size() == 6);
        assertEquals(screen.getString(R.string.myGameRecord), text(screen, R.id.title));

        // newest first: the round just played at the Kids claw, missed
        idle(100);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Kids claw", text(row, R.id.name));
        assertEquals(screen.getString(R.string.meizhuadao), text(row, R.id.status));
        tap(list, row);
        // The started activity is not launched, so the detail is built by hand from the intent the
        // tap produced.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameRecordContentActivity.class.getName(), open.getComponent().getClassName());

        GameRecordContentActivity detail = Robolectric.buildActivity(GameRecordContentActivity.class, open).setup().get();
        assertEquals("Kids claw", text(detail, R.id.tv_name));
        assertEquals(text(row, R.id.time), text(detail, R.id.tv_time));
        // The button is enabled because the round was missed and was just played.
        assertTrue(detail.findViewById(R.id.tv_refoun_money_2).isEnabled());
        Dialog dialog = appeal(detail, R.id.tv_refoun_money_2, "The claw never closed");
        // The appeal result arrives asynchronously, so the wait ends only when the shensuok toast
        // appears.
        StandIn.await(() -> detail.getString(R.string.shensuok).equals(toast()));
        assertFalse(dialog.isShowing());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> appeals = (List<Map<String, Object>>) StandIn.call("server.RecordRoutes", "appeals");
        assertEquals(1, appeals.size());
        assertEquals(open.getStringExtra("record_id"), appeals.get(0).get("record_id"));
        // Type "2" comes from pressing tv_refoun_money_2, and record_id is passed through from the
        // list's intent.
        assertEquals("2", appeals.get(0).get("type"));
        assertEquals("The claw never closed", appeals.get(0).get("msg"));
    }
}
