package com.welbedor.xbwawa;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this up in place of MyApplication: Fresco's SoLoader needs test mode on the JVM.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
