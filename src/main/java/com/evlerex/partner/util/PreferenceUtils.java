/*
 * Static wrappers over the app's default SharedPreferences. Each getter falls back to an empty
 * string, 0 or 0f when a key is missing. Each setter and remove writes with apply().
 */
package com.evlerex.partner.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the default preferences under the keys of constant/VariableName.
 */
public class PreferenceUtils {

    /**
     * Looked up on every call through Utils.getContext(), so Utils.init must have run first.
     */
    private static SharedPreferences pref() {
        return PreferenceManager.getDefaultSharedPreferences(Utils.getContext());
    }

    /**
     * An empty string comes back both for a missing key and for a stored empty value.
     */
    public static String getString(String key) {
        return pref().getString(key, "");
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * right after it sees the new value.
     */
    public static void putString(String key, String value) {
        pref().edit().putString(key, value).apply();
    }

    /**
     * A key stored under another type makes the getter throw ClassCastException.
     */
    public static long getLong(String key) {
        return pref().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        pref().edit().putLong(key, value).apply();
    }

    public static float getFloat(String key) {
        return pref().getFloat(key, 0f);
    }

    public static void putFloat(String key, float value) {
        pref().edit().putFloat(key, value).apply();
    }

    public static void remove(String key) {
        pref().edit().remove(key).apply();
    }
}
