/*
 * Opens the customer service screen without signing in and waits for the phone number from
 * get_phoneAndEmail. It checks the email and the placeholder shown when no QQ is set. It then taps
 * the phone number, confirms the AlertDialog's positive button, and checks that the started
 * ACTION_DIAL intent carries "tel:" followed by the exact number shown.
 */
package com.welbedor.xbwawa.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Customer service: the contacts from get_phoneAndEmail are shown, and the number shown is the number dialled. */
@RunWith(RobolectricTestRunner.class)
public class ContactServicesActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void showsContactsAndDialsTheShownNumber() {
        ContactServicesActivity screen = Robolectric.buildActivity(ContactServicesActivity.class).setup().get();
        TextView phone = screen.findViewById(R.id.phoneTV);
        // The contacts load asynchronously, so the test waits on the phone text before reading the
        // other fields.
        StandIn.await(() -> "021234567".equals(phone.getText().toString()));
        assertEquals("service@newworldcatcher.example", ((TextView) screen.findViewById(R.id.email_TV)).getText().toString());
        assertEquals(screen.getString(R.string.qq_not_set_hint), ((TextView) screen.findViewById(R.id.qqTV)).getText().toString());

        phone.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted to the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021234567", dial.getDataString());
    }
}
