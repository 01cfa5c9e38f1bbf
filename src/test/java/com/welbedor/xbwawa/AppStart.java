/*
 * Makes no assertions: it fails only if starting the splash screen or the screen it hands over to
 * throws, and its output names where the app landed.
 */
package com.welbedor.xbwawa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welbedor.xbwawa.ui.SplashPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The program as its users start it here (README, "Start"): the server stand-in, then under Robolectric
 * MyApplication and the launcher SplashPageActivity; prints the screen it reaches after its 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws ClassNotFoundException {
        StandIn.start();
        SplashPageActivity splash = Robolectric.buildActivity(SplashPageActivity.class).setup().get();
        // Two seconds of looper time let the splash screen's delayed hand-over fire without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is loaded by name, so whatever screen the splash chose is built with
        // the very Intent it sent.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Robolectric.buildActivity(screen, next).setup();
        System.out.println("Reached screen: " + screen.getName());
    }
}
