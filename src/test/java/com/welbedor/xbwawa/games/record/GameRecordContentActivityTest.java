/*
 * Checks when a record's detail allows an appeal and how a refused appeal ends. Each detail is
 * built from an intent with the same extras GameRecordActivity passes, so status and time can be
 * chosen for each case. Dialog, text and toast handling is taken from GameRecordActivityTest.
 */
package com.welbedor.xbwawa.games.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.user.UserSaveDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A record's detail: appeals only on a missed round of the last 7 days; what the dialog and the server refuse. */
@RunWith(RobolectricTestRunner.class)
public class GameRecordContentActivityTest {
    /**
     * One day is 86,400,000 ms; the long literal keeps products such as 8 * DAY in long
     * arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    /** The detail as GameRecordActivity opens it for a record: status "1" caught, "0" missed; time in ms. */
    private static GameRecordContentActivity detail(String recordId, String status, long time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameRecordContentActivity.class);
        intent.putExtra("image", "static/room1.png");
        intent.putExtra("name", "Teddy claw");
        intent.putExtra("status", status);
        // The time extra is the millisecond value as a string, not a number.
        intent.putExtra("time", String.valueOf(time));
        intent.putExtra("record_id", recordId);
        return Robolectric.buildActivity(GameRecordContentActivity.class, intent).setup().get();
    }

    private static boolean canAppeal(GameRecordContentActivity d) {
        boolean one = d.findViewById(R.id.tv_refoun_money_1).isEnabled();
        // Both appeal buttons must share one enabled state, and the assertion fails as soon as
        // they differ.
        assertEquals(one, d.findViewById(R.id.tv_refoun_money_2).isEnabled());
        return one;
    }

    private static int appeals() {
        // Counts the appeals the server has stored so far.
        return ((List<?>) StandIn.call("server.RecordRoutes", "appeals")).size();
    }

    @Test
    public void appealRules() {
        long now = System.currentTimeMillis();
        assertFalse(canAppeal(detail("1004", "1", now)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zhuadaowawa),
                GameRecordActivityTest.text(detail("1004", "1", now), R.id.tv_status));
        // Because now is read before the detail is built, this record is already a few ms older
        // than 7 days and still allowed, so the cutoff lies between 7 and 8 days.
        assertTrue(canAppeal(detail("1005", "0", now - 7 * DAY)));
        assertFalse(canAppeal(detail("1005", "0", now - 8 * DAY)));

        // an empty appeal is not sent
        GameRecordContentActivity d = detail("1005", "0", now);
        Dialog dialog = GameRecordActivityTest.appeal(d, R.id.tv_refoun_money_1, "");
        assertEquals(d.getString(R.string.shurufankui), GameRecordActivityTest.toast());
        // An empty appeal gives the shurufankui toast and keeps the dialog open, so the same d can
        // be reused below.
        assertTrue(dialog.isShowing());

        // the server refuses a stale login
        UserSaveDate.getSaveDate().setDate("jwt", "stale");
        GameRecordActivityTest.appeal(d, R.id.tv_refoun_money_1, "Claw too weak");
        StandIn.await(() -> d.getString(R.string.shensuerror).equals(GameRecordActivityTest.toast()));
        assertEquals(0, appeals());
    }
}
