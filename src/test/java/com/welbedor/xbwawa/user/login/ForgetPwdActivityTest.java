/*
 * Checks the forgotten-password path from PhoneLoginActivity. The code button asks the server for
 * a code, lastCode reads back the code it issued, and changePassword fills all four fields and
 * submits the form. Success finishes the screen; logIn then shows that the new password reaches
 * Home and the old one gets the wrong-password toast. An unregistered phone and a wrong code each
 * show the server's message, and the screen stays open.
 */
package com.welbedor.xbwawa.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password from the phone login screen: a code (type 2), change_password; the new password logs in, the old one no longer. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    /**
     * This phone is already registered on the server; the failure test swaps in an unregistered
     * number to get the error.
     */
    private static final String PHONE = "0812345678";

    @Before
    public void setUp() {
        StandIn.start();
    }

    private static ForgetPwdActivity openForgetPwd() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The screen is reached only through the login link, so it starts with the Intent that
        // link builds.
        return Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
    }

    private static void type(ForgetPwdActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Both password fields get the same value, so only the phone and the code decide whether the
     * change succeeds.
     */
    private static void changePassword(ForgetPwdActivity screen, String phone, String code) {
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_pwd, "newpass8");
        type(screen, R.id.et_rqpwd, "newpass8");
        screen.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void newPasswordLogsInAndTheOldOneFails() {
        ForgetPwdActivity screen = openForgetPwd();
        TextView codeButton = screen.findViewById(R.id.tv_code);
        type(screen, R.id.et_phone, PHONE);
        codeButton.performClick();
        // Waits for the code button's text to include the expected character, then checks that the
        // sent-code toast appeared.
        StandIn.await(() -> codeButton.getText().toString().contains("秒"));
        assertEquals(screen.getString(R.string.Verification_code_has_been_sent_hint), ShadowToast.getTextOfLatestToast());

        changePassword(screen, PHONE, (String) StandIn.call("server.CoreRoutes", "lastCode", PHONE));
        StandIn.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.change_pwd_success_hint), ShadowToast.getTextOfLatestToast());

        PhoneLoginActivity login = PhoneLoginActivityTest.logIn(PHONE, "newpass8");
        StandIn.await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // "123456" is the password before the change; the toast with the screen left unfinished
        // shows the login was refused.
        PhoneLoginActivity old = PhoneLoginActivityTest.logIn(PHONE, "123456");
        StandIn.await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
    }

    @Test
    public void unknownPhoneAndWrongCodeShowTheServerMessage() {
        ForgetPwdActivity screen = openForgetPwd();
        type(screen, R.id.et_phone, "0899000222");
        screen.findViewById(R.id.tv_code).performClick();
        StandIn.await(() -> "this phone number is not registered".equals(ShadowToast.getTextOfLatestToast()));

        // "12345" is not the issued code, so the server's error toast appears and the form stays
        // open.
        changePassword(screen, PHONE, "12345");
        StandIn.await(() -> "验证码错误或已经过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
