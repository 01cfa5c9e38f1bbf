/*
 * Exercises the inbox screen against one account's server-side message list. pagesReadAndDelete
 * loads a first page of ten, reaches position 10 so the list grows to twelve, reads a plain
 * message and an order message, deletes one row through the long-press dialog, then clears
 * everything. Each step is checked in both the adapter rows and the list returned by serverInbox.
 * emptyInboxShowsEmptyView signs in as acc10002, whose inbox is empty.
 */
package com.welbedor.xbwawa.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.message.bean.MessageBean;
import com.welbedor.xbwawa.ui.my.MsgContentActivity;
import com.welbedor.xbwawa.ui.my.MyFragmentTest;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.OrderItemMessage.OrderItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The inbox: pages that append, read (detail / order), delete one, delete all; an empty inbox shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> serverInbox(String account) {
        // Returns the server's message list for the account, in the same order as the adapter
        // rows.
        return (List<Map<String, Object>>) StandIn.call("server.MyRoutes", "messagesOf", account);
    }

    @SuppressWarnings("unchecked")
    private static List<MessageBean> rows(RecyclerView rv) {
        // The unchecked cast assumes the list adapter is a BaseQuickAdapter of MessageBean.
        return ((BaseQuickAdapter<MessageBean, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void pagesReadAndDelete() {
        StandIn.signIn("acc10001");
        // This saved name is what the detail greeting shows below.
        UserSaveDate.getSaveDate().setDate("name", "Demo player");
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = inbox.findViewById(R.id.recycleView);
        StandIn.await(() -> rows(rv).size() == 10);
        // Reaching position 10, one past the first page of ten, makes the list load the next page
        // of two.
        MyFragmentTest.row(rv, 10);
        StandIn.await(() -> rows(rv).size() == 12);
        assertEquals("System notice 1", rows(rv).get(0).getTitle());
        assertEquals("Feedback reply 3", rows(rv).get(11).getTitle());

        // A press of 0 ms acts as a tap on the row and opens it.
        MyFragmentTest.press(rv, MyFragmentTest.row(rv, 0), 0);
        // Opening a message marks it read on the server, setting state to "1".
        StandIn.await(() -> "1".equals(serverInbox("acc10001").get(0).get("state")));
        Intent detail = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MsgContentActivity.class.getName(), detail.getComponent().getClassName());
        MsgContentActivity content = Robolectric.buildActivity(MsgContentActivity.class, detail).setup().get();
        assertEquals("System notice 1", ((TextView) content.findViewById(R.id.tv_Toolbar)).getText().toString());
        // The greeting is a fixed prefix followed by the name saved above.
        assertEquals("ที่รัก Demo player", ((TextView) content.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals(rows(rv).get(0).getContent(), ((TextView) content.findViewById(R.id.tv_content)).getText().toString());

        MyFragmentTest.press(rv, MyFragmentTest.row(rv, 1), 0);
        Intent order = shadowOf(inbox).getNextStartedActivity();
        assertEquals(OrderItemActivity.class.getName(), order.getComponent().getClassName());
        // Row 1 is an order message, so it opens the order screen with the server's ord_id, which
        // must not be empty.
        assertEquals(serverInbox("acc10001").get(1).get("ord_id"), order.getStringExtra("orderId"));
        assertFalse(order.getStringExtra("orderId").isEmpty());

        // A 1000 ms hold opens the dialog that offers tv_delete, unlike the 0 ms tap above.
        MyFragmentTest.press(rv, MyFragmentTest.row(rv, 2), 1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        StandIn.await(() -> serverInbox("acc10001").size() == 11);
        assertEquals(11, rows(rv).size());
        // After row 2 is deleted the later rows move up, and the list stays in step with the
        // server's 11 messages.
        assertEquals("Delivery notice 1", rows(rv).get(1).getTitle());
        assertEquals("Feedback reply 1", rows(rv).get(2).getTitle());

        // tv_click removes every message on the server and in the list.
        inbox.findViewById(R.id.tv_click).performClick();
        StandIn.await(() -> serverInbox("acc10001").isEmpty());
        assertTrue(rows(rv).isEmpty());
    }

    @Test
    public void emptyInboxShowsEmptyView() {
        StandIn.signIn("acc10002");
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = inbox.findViewById(R.id.recycleView);
        // An item count of 1 with empty data means the only item is the adapter's empty view.
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(rows(rv).isEmpty());
    }
}
