/*
 * Reads and writes string and boolean values in one SharedPreferences file, named by
 * AppConfig.SP_NAME and opened through the application context. Every accessor goes through
 * getPrefs, so the first call of any of them opens the file. Writes use apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.example.lib_common_moudle.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lib_common_base.BaseLibApplication;
import com.example.lib_common_moudle.AppConfig;

public class SpHelper {
    private static SharedPreferences prefs;

    /**
     * The first call opens the file and caches it; later calls return the cached instance.
     */
    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseLibApplication.getmContext().getSharedPreferences(AppConfig.SP_NAME, Context.MODE_PRIVATE |
                            Context.MODE_MULTI_PROCESS);
        }
        return prefs;
    }

    /**
     * The second argument is the default, returned when the key is absent.
     */
    public static String getString(String key, String value) {
        prefs = getPrefs();
        return prefs.getString(key, value);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void saveBoolean(String name, boolean value) {
        prefs = getPrefs();
        prefs.edit().putBoolean(name, value).apply();
    }
    public static void putStringChained(String name, String value) {
        prefs = getPrefs();
        prefs.edit().putString(name, value).apply();
    }

    public static boolean getBoolean(String name, boolean value) {
        prefs = getPrefs();
        return prefs.getBoolean(name, value);
    }
}
