/*
 * Logs any throwable at error level, with its stack trace, under one tag.
 */
package com.welbedor.xbwawa.util;

import android.util.Log;

public class LogTool {
    private static final String TAG = "LogTool";

    public static void ex(Throwable e) {
        Log.e(TAG, e.toString(), e);
    }
}
