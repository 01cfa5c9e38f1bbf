/*
 * Walks the registration path in Robolectric: openRegister reaches RegisterActivity by tapping the
 * login screen's register link and building the screen from the intent that tap started.
 * registeredPhoneCanLogIn requests a code and checks that the button is locked during the
 * countdown and free again after 60 simulated seconds. It then registers with the code the server
 * recorded, checks the stored user and signs in through PhoneLoginActivityTest.logIn. The other
 * test shows that a registered phone gets no code and that a wrong code creates no user.
 */
package com.welbedor.xbwawa.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Register from the phone login screen: a code by SMS (type 1) with its 60 s countdown, then create_phone_user; the new phone logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Must not belong to any existing user: the second test expects no user for it even after a
     * registration attempt.
     */
    private static final String PHONE = "0899000111";

    @Before
    public void setUp() {
        StandIn.start();
    }

    private static RegisterActivity openRegister() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // Built from the captured intent, so whatever the login screen put into it reaches
        // RegisterActivity.
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    /** The text of the last toast: this screen shows utilcode's ToastUtils toasts, whose text is in their own view. */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void type(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void fillForm(RegisterActivity screen, String phone, String code) {
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_pwd, "secret9");
        type(screen, R.id.et_rqpwd, "secret9");
        type(screen, R.id.et_name, "New player");
        // The girl button is the one picked, which the first test later reads back as sex 0.
        screen.findViewById(R.id.rb_sexgirl).performClick();
    }

    @Test
    public void registeredPhoneCanLogIn() {
        RegisterActivity screen = openRegister();
        TextView codeButton = screen.findViewById(R.id.btn_code);
        type(screen, R.id.et_phone, PHONE);
        codeButton.performClick();
        // The button's text holds the seconds character once the countdown is showing, that is,
        // after the code request went through.
        StandIn.await(() -> codeButton.getText().toString().contains("秒"));
        assertFalse(codeButton.isClickable());
        // Advances the main looper's clock by the full 60 s, so the countdown ends without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(codeButton.isClickable());

        fillForm(screen, PHONE, (String) StandIn.call("server.CoreRoutes", "lastCode", PHONE));
        screen.findViewById(R.id.btn_register).performClick();
        StandIn.await(screen::isFinishing);
        Object user = StandIn.call("server.Store", "byPhone", PHONE);
        assertEquals("New player", StandIn.get(user, "name"));
        assertEquals(0, StandIn.get(user, "sex"));

        // secret9 is the password that fillForm typed into both password fields.
        PhoneLoginActivity login = PhoneLoginActivityTest.logIn(PHONE, "secret9");
        StandIn.await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndRegisteredPhoneAreRefused() {
        RegisterActivity screen = openRegister();
        type(screen, R.id.et_phone, "0812345678");
        screen.findViewById(R.id.btn_code).performClick();
        // 0812345678 is the phone the login tests sign in with, so the code request is refused
        // here.
        StandIn.await(() -> screen.getString(R.string.The_mobile_number_has_been_registered).equals(lastToast()));

        type(screen, R.id.et_phone, PHONE);
        screen.findViewById(R.id.btn_code).performClick();
        // Waiting for the issued code makes the refusal below a mismatch, not a missing code.
        StandIn.await(() -> StandIn.call("server.CoreRoutes", "lastCode", PHONE) != null);
        fillForm(screen, PHONE, "12345");
        screen.findViewById(R.id.btn_register).performClick();
        StandIn.await(() -> screen.getString(R.string.QR_Err_hint).equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertEquals(null, StandIn.call("server.Store", "byPhone", PHONE));
    }
}
