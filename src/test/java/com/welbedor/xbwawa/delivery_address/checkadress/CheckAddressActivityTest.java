/*
 * Runs the address book against the server's address routes for acc10001, whose seeded book holds
 * one address. The helpers open the book and wait for that row, fill and confirm the add or edit
 * dialog, and read the server's list directly. One test enters from the redeem screen, adds, edits
 * and picks an address for the redeem header; the other sets a default, deletes a row and shows
 * that an empty name is not saved.
 */
package com.welbedor.xbwawa.delivery_address.checkadress;

import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.confirm;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.row;
import static com.welbedor.xbwawa.ui.mydoll.MyDollsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The address book: list, add, edit, set default, delete; the address picked returns to the redeem screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckAddressActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    private static void fill(String name, String tel, String addr) {
        // Works on the latest dialog, so it must come right after the click that opens the add or
        // edit dialog.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText(name);
        ((EditText) d.findViewById(R.id.et_tel)).setText(tel);
        ((EditText) d.findViewById(R.id.et_addr)).setText(addr);
        confirm();
    }

    private static CheckAddressActivity book(Intent intent) {
        CheckAddressActivity book = Robolectric.buildActivity(CheckAddressActivity.class, intent).setup().get();
        RecyclerView rv = book.findViewById(R.id.recyclerview);
        // The seeded book has exactly one address, so a count of 1 means the first load is done.
        StandIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        return book;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> serverAddresses() {
        return (List<Map<String, Object>>) StandIn.call("server.ShopRoutes", "addresses", "acc10001");
    }

    @Test
    public void addEditAndPickAddressForRedeem() {
        ActivityController<BabyDetailsActivity> redeem = Robolectric.buildActivity(BabyDetailsActivity.class, new Intent()
                .putExtra("name", "Details").putExtra("type", "1").putExtra("goodid", "201")).setup();
        BabyDetailsActivity details = redeem.get();
        // The header starts with the default address, which carries the seeded account's name.
        StandIn.await(() -> "Demo player".equals(text(details.findViewById(R.id.headview_tv_name))));
        details.findViewById(R.id.headview_ll_address).performClick();
        // The Intent the address row started is reused to build the book, and the redeem screen is
        // stopped as if the book covered it.
        Intent intent = shadowOf(details).getNextStartedActivity();
        redeem.pause().stop();

        CheckAddressActivity book = book(intent);
        RecyclerView rv = book.findViewById(R.id.recyclerview);
        assertEquals("Demo player", text(row(rv, 0, R.id.name)));
        book.findViewById(R.id.tv_add).performClick();
        fill("Mali", "0899999999", "99 Silom Rd, Bangkok");
        StandIn.await(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 1, R.id.change).performClick();
        assertEquals("Mali", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).getText().toString());
        fill("Mali K.", "0899999999", "99 Silom Rd, Bangkok");
        StandIn.await(() -> "Mali K.".equals(text(row(rv, 1, R.id.name))));

        // Tapping a row of a book opened from redeem picks that address and finishes the book.
        row(rv, 1, R.id.addres_item).performClick();
        StandIn.await(book::isFinishing);
        // Bringing the redeem screen back to the foreground is where its header must switch to the
        // picked name and phone.
        redeem.restart().start().resume();
        StandIn.await(() -> "Mali K.".equals(text(details.findViewById(R.id.headview_tv_name))));
        assertEquals("0899999999", text(details.findViewById(R.id.headview_tv_tel)));
    }

    /** Default and delete change the server's book; an incomplete address is refused. */
    @Test
    public void setDefaultDeleteAndRefuseIncomplete() {
        CheckAddressActivity book = book(new Intent());
        RecyclerView rv = book.findViewById(R.id.recyclerview);
        book.findViewById(R.id.tv_add).performClick();
        // The empty name is refused, so only the second fill adds a row and the server holds two
        // addresses, not three.
        fill("", "0899999999", "99 Silom Rd");
        book.findViewById(R.id.tv_add).performClick();
        fill("Mali", "0899999999", "99 Silom Rd");
        StandIn.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, serverAddresses().size());

        // Checking the second row's box makes it the default and clears the first row's box: only
        // one default exists at a time.
        row(rv, 1, R.id.ischeck).performClick();
        StandIn.await(() -> !((CheckBox) row(rv, 0, R.id.ischeck)).isChecked());
        assertTrue(((CheckBox) row(rv, 1, R.id.ischeck)).isChecked());
        assertEquals(1, serverAddresses().get(1).get("state"));
        // Deleting the first, seeded row leaves the new address as the only one, both in the list
        // and on the server.
        row(rv, 0, R.id.dele).performClick();
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Mali", serverAddresses().get(0).get("name"));
        assertEquals(1, serverAddresses().size());
    }
}
