/*
 * Drives PhoneLoginActivity in Robolectric after StandIn.start() has run before each test: logIn
 * types a phone and password, ticks the terms box unless told not to, and presses login. A success
 * shows as the screen finishing, HomeActivity being the next started activity, and the stored
 * account, jwt and refresh token matching the server's user record. A refusal shows as the screen
 * staying open and as the toast text. The two-argument logIn is package-visible because
 * RegisterActivityTest reuses it to sign in with a newly registered phone.
 */
package com.welbedor.xbwawa.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone + password login against the stand-in: the session is stored and Home opens; a wrong password shows the
 * server's errmsg; without the terms ticked nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    static PhoneLoginActivity logIn(String phone, String password) {
        return logIn(phone, password, true);
    }

    private static PhoneLoginActivity logIn(String phone, String password, boolean agree) {
        // setup() takes the new activity through create, start and resume, so its views exist and
        // respond to clicks.
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        // One click ticks the box on a freshly built screen; untickedTermsKeepTheUserHere shows
        // that the box starts unticked.
        if (agree) screen.findViewById(R.id.agreen_CB).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void loginStoresSessionAndOpensHome() {
        // Stored before logging in so the final checks can tell whether the login's wipe spares
        // it.
        UserSaveDate.getSaveDate().setDate(MyConstants.deviceToken, "device-1");
        PhoneLoginActivity screen = logIn("0812345678", "123456");
        StandIn.await(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Object user = StandIn.user("acc10001");
        assertEquals("acc10001", UserSaveDate.getSaveDate().getDate("account"));
        assertEquals(StandIn.get(user, "jwt"), UserSaveDate.getSaveDate().getDate("jwt"));
        assertEquals(StandIn.get(user, "refreshToken"), UserSaveDate.getSaveDate().getDate(MyConstants.Refresh_token));
        // the login wipes the previous user's data, not the device's push token nor the game settings
        assertEquals("device-1", UserSaveDate.getSaveDate().getDate(MyConstants.deviceToken));
        // isGameVideo must still read true after the login, so the game settings survive it.
        assertTrue(UserSaveDate.getSaveDate().getGameSetting("isGameVideo"));
    }

    @Test
    public void wrongPasswordKeepsTheUserHere() {
        PhoneLoginActivity screen = logIn("0812345678", "654321");
        StandIn.await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("", UserSaveDate.getSaveDate().getDate("jwt"));
    }

    @Test
    public void untickedTermsKeepTheUserHere() {
        PhoneLoginActivity screen = logIn("0812345678", "123456", false);
        assertEquals(screen.getString(R.string.read_terms_of_use_and_Privacy_Policy_hint), ShadowToast.getTextOfLatestToast());
        // The terms toast is already there right after the click. Settling first lets any stray
        // request finish before the checks that nothing changed.
        HomeDriver.settle();
        assertFalse(screen.isFinishing());
        assertEquals("", UserSaveDate.getSaveDate().getDate("jwt"));
    }
}
