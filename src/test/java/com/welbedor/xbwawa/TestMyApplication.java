/*
 * Runs the test-only library setup first and then MyApplication.onCreate, so the app's own start
 * finds those libraries already set up.
 */
package com.welbedor.xbwawa;

import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this up in place of MyApplication: Fresco's SoLoader needs test mode on the JVM, and
 * utilcode and the Facebook SDK, started on a phone by their AARs' content providers, are started here
 * (Robolectric runs no provider).
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Utils.init(this);
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
