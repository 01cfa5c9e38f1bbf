/*
 * Stores and reads simple values in the private share_data preferences file through the
 * application context. The runtime type of the value, or of the default when reading, chooses the
 * typed SharedPreferences call. A key must therefore be read with a default of the type it was
 * saved with, or SharedPreferences throws ClassCastException.
 */
package com.welbedor.xbwawa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbedor.xbwawa.MyApplication;

/**
 * Small settings store in its own preferences file. The type of the default value picks the
 * type read back.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp(MyApplication.getContext()).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, Double or null included, is saved as its string form; null becomes
            // the text null.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes in the background and returns at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp(MyApplication.getContext());
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A default that is none of the four types must be a String or null, or this cast throws.
        return sp.getString(key, (String) defaultValue);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
