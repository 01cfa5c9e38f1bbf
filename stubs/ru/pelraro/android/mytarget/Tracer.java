// Stand-in for the myTarget SDK's Tracer: debug logging through android.util.Log.
package ru.pelraro.android.mytarget;

import android.util.Log;

public class Tracer {
    private static final String TAG = "MyTarget";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
