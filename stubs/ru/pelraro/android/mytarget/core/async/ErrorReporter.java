// Stand-in for the myTarget SDK's ErrorReporter: there is no report server, so errors are logged.
package ru.pelraro.android.mytarget.core.async;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {
    private static final String TAG = "MyTarget";

    public static void report(String message, String className, int code, String exceptionName, String url, Context context) {
        Log.e(TAG, message + " (" + className + ", code " + code + ", " + exceptionName + ", url " + url + ")");
    }
}
