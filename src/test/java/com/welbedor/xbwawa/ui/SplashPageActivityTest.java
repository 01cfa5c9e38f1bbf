/*
 * Checks where the launch screen sends the user after its delay, based on the account and uid
 * values stored in UserSaveDate. It also checks that leaving early starts nothing. Time moves
 * forward on Robolectric's main looper instead of being waited for.
 */
package com.welbedor.xbwawa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher routes after 2 s: no stored account nor WeChat uid -> login, else home. */
@RunWith(RobolectricTestRunner.class)
public class SplashPageActivityTest {

    /**
     * Builds a new splash and advances the looper by two seconds. The splash must have finished
     * itself, and the method returns the activity it started.
     */
    private Intent routeFromSplash() {
        SplashPageActivity splash = Robolectric.buildActivity(SplashPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutAccountOpensLogin() {
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void storedAccountOrWeChatUidOpensHome() {
        // Either stored value alone leads home. The account is blanked before the uid is set, so
        // the second check depends on the uid only.
        UserSaveDate.getSaveDate().setDate("account", "u1001");
        assertEquals(HomeActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        UserSaveDate.getSaveDate().setDate("account", "");
        UserSaveDate.getSaveDate().setDate("weixin_uid", "wx-1");
        assertEquals(HomeActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void leavingWithinTwoSecondsOpensNothing() {
        ActivityController<SplashPageActivity> splash = Robolectric.buildActivity(SplashPageActivity.class).setup();
        // The splash is destroyed before its delay ends, so its pending route must never start an
        // activity.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Starts are read from the application rather than the activity, so a start made through
        // any context would still be seen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
