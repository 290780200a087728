/*
 * Every getter and setter opens the same private preferences file through getSp, so all keys share
 * one namespace. Reading a key with a type other than the one it was saved with makes
 * SharedPreferences throw ClassCastException.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnefen.ucccycling.base.BaseConfig;

/**
 * SharedPreferences access in the file BaseConfig.SPUTIL_FILENAME. Saving a null String clears the key.
 */
public class SPUtil {

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE lets only this app read the file.
        return context.getSharedPreferences(BaseConfig.SPUTIL_FILENAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        if (value == null) {
            // After removal, getStringValue returns the caller's defValue again.
            getSp(context).edit().remove(key).apply();
        } else {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a getter called right afterwards already sees the new value.
            getSp(context).edit().putString(key, value).apply();
        }
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static float getFloatValue(Context context, String key, float defValue) {
        return getSp(context).getFloat(key, defValue);
    }

    public static void saveFloat(Context context, String key, float value) {
        getSp(context).edit().putFloat(key, value).apply();
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }
}
