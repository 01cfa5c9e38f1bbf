/*
 * Process-wide store over the private "mySaveData" SharedPreferences file, reached through
 * getSaveDate() once init(context) has built the single instance. Typed setters write one key each
 * with apply, which saves asynchronously, and the int and boolean getters fall back to 0 and
 * false. The address list lives only in memory. The static clear wipes the whole file and saves
 * through SharedPreferencesCompat.
 */
package com.welbedor.xbwawa.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welbedor.xbwawa.delivery_address.net_result.Address;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据保存类
 */

public class SaveDate {
    /**
     * Stays null until init runs, so getSaveDate() called before init returns null.
     */
    private static SaveDate saveDate;
    private static String flag_text = "mySaveData";//文件名
    private final SharedPreferences preferences;//文件实体类
    /**
     * Never written to the preferences file, so it is lost when the process ends; setAddresses
     * keeps the caller's list itself rather than a copy.
     */
    private List<Address> addresses = new ArrayList<Address>();

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public static SaveDate getSaveDate() {
        return saveDate;
    }

    /**
     * 初始化静态实例
     *
     * @param context 上下文，内部使用其ApplicationContext
     */
    public static void init(Context context) {
        saveDate = new SaveDate(context);

    }

    private SaveDate(Context context) {

        // The application context is used so the instance does not hold on to an Activity that may
        // be passed in.
        preferences = context.getApplicationContext().getSharedPreferences(flag_text, Context.MODE_PRIVATE);
    }

    public void setDate(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 读取字符串属性
     *
     * @param key 键
     * @return 键保存的值，未保存时返回空串，读取出错时返回1.0
     */
    public String getDate(String key) {
        // This fallback is returned only when getString throws, such as a ClassCastException
        // because the key holds a non-string value.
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

    /*
     * 以键值对形式存储整型数据，第一个参数为键，第二个参数为值
     * */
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

    public static void clear(Context context) {
        // Opens the file by name from the given context, so it works even before init; every key
        // is removed, game settings included.
        SharedPreferences.Editor editor = context.getSharedPreferences(flag_text, Context.MODE_PRIVATE).edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used; it is null if Editor has no public
         * apply method.
         */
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
         * Invokes apply reflectively when it was found; if it is missing or the call fails with
         * one of the caught exceptions, the blocking commit saves instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) { } catch (IllegalAccessException e) { } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
