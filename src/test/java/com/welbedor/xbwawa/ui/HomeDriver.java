/*
 * Shared helpers for tests that open the home activity. One starts Home with the socket service
 * bound; the others find rows in RecyclerViews, tap them and advance the main looper. Taps are
 * sent through dispatchTouchEvent on the list rather than performClick, so the adapter's item
 * click handling runs as in use. Each tap ends with an idle, so several taps can follow one
 * another without merging.
 */
package com.welbedor.xbwawa.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import appUtil.ScoketServer;

/** Test helper for the home and payment tests: opens Home and taps list rows as a finger does. */
public final class HomeDriver {
    private HomeDriver() {
    }

    /** Home binds the socket service: hand it the real service's binder. */
    public static ActivityController<HomeActivity> startHome() {
        // A real ScoketServer is created, and its binder is registered for that component. Home's
        // bindService then connects to it.
        ScoketServer service = Robolectric.buildService(ScoketServer.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ScoketServer.class), service.onBind(null));
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    public static HomeActivity openHome() {
        return startHome().get();
    }

    /** Home's floating button list (the home tab has a RecyclerView of the same id). */
    public static RecyclerView floatList(HomeActivity home) {
        // The float list is looked for among the first-recharge icon's siblings. A search by id
        // from the activity could return the home tab's list, which has the same id.
        ViewGroup parent = (ViewGroup) home.findViewById(R.id.iv_first_recharge).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == R.id.recyclerview) return (RecyclerView) parent.getChildAt(i);
        }
        throw new AssertionError("no float list");
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets answers already on their way arrive (real time), then runs the main looper: for checks that nothing happens. */
    public static void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        // Real sleeping lets answers arrive that the looper cannot wait for; the 1.5 s idle then
        // runs whatever they posted.
        idle(1500);
    }

    /** The row view of data item index (header rows not counted), scrolled into view. */
    public static View row(RecyclerView rv, int index) {
        // Adapter positions count header rows before data. With one header, data index 2 is
        // adapter position 3.
        int pos = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount() + index;
        // The holder exists only after layout has placed the row, so scrolling and a 50 ms idle
        // are tried up to 20 times before the row counts as missing.
        for (int i = 0; i < 20; i++) {
            rv.scrollToPosition(pos);
            idle(50);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
            if (holder != null) return holder.itemView;
        }
        throw new AssertionError("no row " + index);
    }

    /** Scrolls to the last row (the load-more footer while there is one), as a finger flinging down does. */
    public static void scrollToEnd(RecyclerView rv) {
        // getItemCount includes header and footer views, so the last position is the load-more
        // footer while one is shown, and reaching it triggers loading.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(50);
    }

    /** Taps the middle of data item index. */
    public static void tapRow(RecyclerView rv, int index) {
        tap(rv, row(rv, index));
    }

    /** Taps the child view childId of data item index. */
    public static void tapChild(RecyclerView rv, int index, int childId) {
        tap(rv, row(rv, index).findViewById(childId));
    }

    private static void tap(RecyclerView rv, View v) {
        // The rect starts in v's own coordinates and is shifted into the list's. The tap's center
        // then lands on v even when v is nested inside a row.
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        rv.offsetDescendantRectToMyCoords(v, r);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        // Both events share one down time, and the up comes 50 ms after the down, so the gesture
        // reads as a short tap rather than a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        // past the double-tap timeout, so the next tap is a tap of its own
        idle(400);
    }
}
