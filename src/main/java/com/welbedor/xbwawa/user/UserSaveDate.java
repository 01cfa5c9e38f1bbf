/*
 * Same process-wide preferences wrapper as SaveDate, but over the private "user" file and with a
 * clear that keeps device-level keys. init(context) must run before getSaveDate() returns an
 * instance. Setters save with apply, and getters default to "", 0 or false. clear reads every
 * stored key, removes those not listed in DEVICE_KEYS, then saves through SharedPreferencesCompat,
 * which uses apply when found and commit otherwise.
 */
package com.welbedor.xbwawa.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welbedor.xbwawa.delivery_address.net_result.Address;
import com.welbedor.xbwawa.util.MyConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户数据保存类
 */

public class UserSaveDate {
    private static UserSaveDate saveDate;
    private static String flag_text = "user";
    /**
     * Keys are matched by exact string equality in clear, so a setting saved under any name
     * missing from this list is erased on clear.
     */
    private static final List<String> DEVICE_KEYS = Arrays.asList(MyConstants.deviceToken, MyConstants.isCloseVoice,
            "musicVolume", "effectVolume", "isUsed", "isMusicBg", "isGameBg", "isGameVideo", "isGameVib");
    private final SharedPreferences preferences;
    /**
     * Held only in memory and not touched by clear.
     */
    private List<Address> addresses = new ArrayList<Address>();
    public List<Address> getAddresses() {
        return addresses;
    }
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }
    public static UserSaveDate getSaveDate() {
        return saveDate;
    }
    public static void init(Context context) {
        saveDate = new UserSaveDate(context);
    }
    private UserSaveDate(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(flag_text, Context.MODE_PRIVATE);
    }
    public void setDate(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
    public String getDate(String key) {
        // Returned only when getString throws, such as when the key stores a non-string value.
        String value = "1.0";
        try {
            value = preferences.getString(key, "");
            Log.v("ljf", "old value: " + "" + value);
            return value;
        } catch (Exception e) {
            Log.v("dong", "old value: " + value + "");
            return value;
        }
    }
    public void setDate(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
    public int getGameInt(String key) {
        return preferences.getInt(key, 0);
    }
    public void setGameInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
    public void setGameSetting(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
    public boolean getGameSetting(String key) {
        preferences.getBoolean(key, false);
        return preferences.getBoolean(key, false);
    }
    /**
     * Wipes the signed-in user's data from the "user" file; the device's push token and the game
     * settings stay. SaveDate's "mySaveData" file is left alone.
     */
    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(flag_text, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // For example, with the keys account, musicVolume and the one named by
        // MyConstants.deviceToken, only account is removed. Removals go to the editor, not to the
        // map being iterated, so the loop is not disturbed.
        for (String key : preferences.getAll().keySet()) {
            if (!DEVICE_KEYS.contains(key)) editor.remove(key);
        }
        SharedPreferencesCompat.apply(editor);
    }
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }
        /**
         * Invokes the looked-up apply reflectively; if none was found or the call fails with one
         * of the caught exceptions, the blocking commit saves instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
