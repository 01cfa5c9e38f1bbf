/*
 * Reads the display metrics on every call and caches nothing.
 */
package com.welbedor.xbwawa.util.gallery.util;

import android.content.Context;

public class JWindowUtil {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width-to-height ratio of the window.
     */
    public static float getWindowScale(Context context) {
        // The 1.0f factor makes this a float division: 1080 by 1920 gives 0.5625, not the integer
        // 0.
        return 1.0f * getWindowWidth(context) / getWindowHeight(context);
    }
}
