/*
 * Tests the won-dolls tab and also holds the shared Robolectric helpers the other shop tests
 * import statically. Every flow opens HomeActivity on a bottom tab, finds the shown copy of a
 * reused view id, taps list rows with real touch events so item touch listeners react, and
 * advances the main looper by hand between steps. Screens the tab starts are built from the
 * recorded Intent, with the selection snapshot taken at the press. Results are checked against
 * server records read through StandIn.call and StandIn.user.
 */
package com.welbedor.xbwawa.ui.mydoll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.trophy.Exchange.ExchangeActivity;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.trophy.shipments.ShipmentsActivity;
import com.welbedor.xbwawa.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appUtil.ScoketServer;

/** The "my dolls" tab: pages of won dolls, select, exchange for points (and a refused exchange), ship with postage. */
@RunWith(RobolectricTestRunner.class)
public class MyDollsFragmentTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    /** Home binds the socket service: hand it the real service's binder; then open bottom tab `tab`. */
    public static HomeActivity openHomeTab(String tab) {
        // HomeActivity binds ScoketServer on create, so the binder must be registered before the
        // activity is built or the bind gets no service.
        ScoketServer service = Robolectric.buildService(ScoketServer.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ScoketServer.class), service.onBind(null));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Bottom tabs are found by their tag string, so callers pass "1", "3" or "4" rather than
        // an index.
        home.findViewById(R.id.rg_main).findViewWithTag(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops activities started while Home set up, so a test's first getNextStartedActivity
        // returns only what its own click started.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** The visible RecyclerView with that id (tabs share layouts, hidden ones too). */
    public static RecyclerView list(Activity activity, int id) {
        List<View> all = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, all);
        // Prefers the shown match; if none is shown it falls back to the first in tree order, and
        // with no match at all get(0) throws.
        for (View v : all) if (v.isShown()) return (RecyclerView) v;
        return (RecyclerView) all.get(0);
    }

    /** The first shown view with that id (Home's tabs reuse ids). */
    public static View shown(Activity activity, int id) {
        List<View> all = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, all);
        for (View v : all) if (v.isShown()) return v;
        return null;
    }

    /** The shown view with that id that reacts to clicks (list rows may reuse the id). */
    public static View button(Activity activity, int id) {
        List<View> all = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, all);
        for (View v : all) if (v.isShown() && v.hasOnClickListeners()) return v;
        return null;
    }

    /** The shown view with that id outside any list (list rows may reuse the id). */
    public static View outside(Activity activity, int id) {
        List<View> all = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, all);
        for (View v : all) {
            boolean inList = false;
            // Walks every ancestor and marks the view if any of them is a RecyclerView, so ids
            // reused inside list rows are skipped.
            for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) inList |= p instanceof RecyclerView;
            if (v.isShown() && !inList) return v;
        }
        return null;
    }

    /** Runs what is due on the main looper, layout frames included. */
    public static void settle() {
        // Idling 100 ms rather than only running ready tasks lets posted layout and scroll frames
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static void collect(View v, int id, List<View> out) {
        // Depth-first, parent before children, so the list order matches the order of views in the
        // layout.
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }

    public static int rows(RecyclerView rv) {
        // Counts adapter data only, without header or load-more footer, so a first page of 10
        // reads as 10.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The view `id` in data row `index` of a BaseQuickAdapter list (after its header), scrolled into view. */
    public static View cell(RecyclerView rv, int index, int id) {
        // Shifts past the header count; with one header, index -1 maps to position 0, the header
        // row itself.
        return row(rv, index + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount(), id);
    }

    /** The view `id` (0: the row itself) in adapter position `position`, scrolled into view. */
    public static View row(RecyclerView rv, int position, int id) {
        // Scrolling and settling first binds the holder; if the position is never laid out,
        // findViewHolderForAdapterPosition gives null and the next line throws.
        rv.scrollToPosition(position);
        settle();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** A finger tap on a view inside a RecyclerView (its item touch listeners see it); taps are apart in time. */
    public static void tap(RecyclerView rv, View target) {
        // The 400 ms idle keeps consecutive taps well apart in time and lets pending work finish
        // before the new touch.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
        // Converts the target's bounds into the list's coordinates; a 40×40 target at (100, 200)
        // inside the list gives a centre of (120, 220).
        rv.offsetDescendantRectToMyCoords(target, r);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        // Down and up at the same point 20 ms apart make a tap rather than a drag, so the item
        // touch listener treats it as a click.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the end so the load-more footer asks for the next page. */
    public static void scrollToEnd(RecyclerView rv) {
        // getItemCount includes header and footer, so the last position is the load-more footer
        // and scrolling to it asks for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
    }

    /** Presses the positive button of the latest (androidx) AlertDialog. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posts, such as the request the confirmation sends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> doll(String goodId) {
        // Reads the account's doll records fresh on each call and matches good_id; an unknown id
        // returns null, so callers chaining get would throw.
        for (Map<String, Object> d : (List<Map<String, Object>>) StandIn.call("server.ShopRoutes", "dolls", "acc10001")) {
            if (goodId.equals(d.get("good_id"))) return d;
        }
        return null;
    }

    /**
     * The screen the tab started with the selection it carried. Robolectric keeps the started Intent by
     * reference, while a device copies it as it leaves the app: before the tab clears the selection list
     * the Intent holds. So the selection is taken as it was at the press.
     */
    private static Intent startedWithSelection(Activity activity, Runnable press) {
        // The copy must come before press.run(), since the tab clears MyDollsFragment.save after
        // starting the screen.
        ArrayList<Trophy> selection = new ArrayList<>(MyDollsFragment.save);
        press.run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Proves the Intent still points at the live list, which is why the snapshot is needed.
        assertEquals(MyDollsFragment.save, intent.getParcelableArrayListExtra("data_ss"));
        // A copied Intent carries the snapshot, so the built screen sees the dolls that were
        // selected at the press.
        return new Intent(intent).putParcelableArrayListExtra("data_ss", selection);
    }

    @Test
    public void listPagesSelectAndExchangeForPoints() {
        HomeActivity home = openHomeTab("3");
        RecyclerView rv = list(home, R.id.recyclerview);
        StandIn.await(() -> rows(rv) == 10);
        scrollToEnd(rv);
        // The first page holds 10 and the second adds 2, so 12 rows means the second page arrived.
        StandIn.await(() -> rows(rv) == 12);
        assertEquals("Teddy bear", text(cell(rv, 0, R.id.name)));
        assertEquals("Caught 19 times", text(cell(rv, -1, R.id.num)));

        tap(rv, cell(rv, 0, R.id.checkbox));
        Intent intent = startedWithSelection(home, () -> button(home, R.id.exchange).performClick());
        assertEquals(ExchangeActivity.class.getName(), intent.getComponent().getClassName());

        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        // One ticked doll starts at 30; clicking sum on its row raises the total to 60, and after
        // the exchange the score reads 1060 and doll 101's change_num reads 2.
        assertEquals("Total: 30", text(outside(exchange, R.id.num)));
        RecyclerView items = exchange.findViewById(R.id.recycleView);
        row(items, 0, R.id.sum).performClick();
        assertEquals("Total: 60", text(outside(exchange, R.id.num)));
        exchange.findViewById(R.id.sure).performClick();
        confirm();
        StandIn.await(exchange::isFinishing);
        assertEquals("Exchange successful", ShadowToast.getTextOfLatestToast());
        assertEquals(1060, StandIn.get(StandIn.user("acc10001"), "score"));
        assertEquals(2, doll("101").get("change_num"));
    }

    /** A later page as full as the first still lets the next one load. */
    @Test
    public void fullPagesKeepLoadingMore() {
        // Adds ten dolls, good ids 900 to 909, so the pages come as 10, 10 and 2 and a full second
        // page must not stop loading.
        for (int i = 0; i < 10; i++) StandIn.call("server.ShopRoutes", "addDoll", "acc10001", "90" + i, "Extra " + i, "static/doll101.png");
        HomeActivity home = openHomeTab("3");
        RecyclerView rv = list(home, R.id.recyclerview);
        StandIn.await(() -> rows(rv) == 10);
        scrollToEnd(rv);
        StandIn.await(() -> rows(rv) == 20);
        scrollToEnd(rv);
        StandIn.await(() -> rows(rv) == 22);
    }

    /** An exchange the server refuses (the dolls went meanwhile) shows its message, not success; nothing moves. */
    @Test
    public void refusedExchangeShowsServerMessage() {
        HomeActivity home = openHomeTab("3");
        RecyclerView rv = list(home, R.id.recyclerview);
        StandIn.await(() -> rows(rv) == 10);
        tap(rv, cell(rv, 1, R.id.checkbox));
        Intent intent = startedWithSelection(home, () -> button(home, R.id.toredeem).performClick());
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        // Changes doll 102 on the server after the screen opened, so the exchange is refused;
        // coins staying 500 shows nothing was charged.
        doll("102").put("change_num", 2);
        exchange.findViewById(R.id.sure).performClick();
        confirm();
        StandIn.await(exchange::isFinishing);
        assertEquals("these dolls cannot be exchanged", ShadowToast.getTextOfLatestToast());
        assertEquals(500, StandIn.get(StandIn.user("acc10001"), "coins"));
    }

    @Test
    public void shipSelectedDollsWithPostageToDefaultAddress() {
        HomeActivity home = openHomeTab("3");
        RecyclerView rv = list(home, R.id.recyclerview);
        StandIn.await(() -> rows(rv) == 10);
        scrollToEnd(rv);
        StandIn.await(() -> rows(rv) == 12);
        // Row 10 is on the second page; shipping it alone is refused with a toast, and adding row
        // 1 lets the shipment screen open.
        tap(rv, cell(rv, 10, R.id.checkbox));
        button(home, R.id.shipments).performClick();
        assertEquals("福利娃娃不能单独发货", ShadowToast.getTextOfLatestToast());
        tap(rv, cell(rv, 1, R.id.checkbox));
        Intent intent = startedWithSelection(home, () -> button(home, R.id.shipments).performClick());
        assertEquals(ShipmentsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("true", intent.getStringExtra("gametype"));

        ShipmentsActivity ship = Robolectric.buildActivity(ShipmentsActivity.class, intent).setup().get();
        StandIn.await(() -> "Demo player".equals(text(ship.findViewById(R.id.tv_name))));
        StandIn.await(() -> "Postage: 20 coins".equals(text(ship.findViewById(R.id.tv_postage))));
        RecyclerView items = ship.findViewById(R.id.recyclerview);
        // sum on item row 1 raises the count to 3, and the postage then drops from 20 to 0 coins.
        row(items, 1, R.id.sum).performClick();
        assertEquals("3", text(ship.findViewById(R.id.tv_num)));
        StandIn.await(() -> "Postage: 0 coins".equals(text(ship.findViewById(R.id.tv_postage))));
        ship.findViewById(R.id.btn_shipments).performClick();
        StandIn.await(ship::isFinishing);
        assertEquals(2, doll("102").get("change_num"));
        assertEquals(1, doll("120").get("change_num"));
        // Afterwards dolls 102 and 120 have change_num 2 and 1, and the account has 3 orders.
        assertEquals(3, ((List<?>) StandIn.call("server.ShopRoutes", "orders", "acc10001")).size());
    }
}
