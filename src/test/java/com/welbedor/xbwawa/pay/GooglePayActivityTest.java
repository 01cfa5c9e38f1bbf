package com.welbedor.xbwawa.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.welbedor.xbwawa.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Google pay screen opens with its button; Google billing is not wired, so the button starts no purchase. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @Test
    public void buttonStartsNoPurchase() {
        GooglePayActivity screen = Robolectric.buildActivity(GooglePayActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, ((List<?>) StandIn.call("server.HomeRoutes", "orders")).size());
        assertEquals(500, StandIn.get(StandIn.user("acc10001"), "true_coins"));
    }
}
