/*
 * Typed accessors over one private SharedPreferences file named by AppConfig.SP_NAME, opened by
 * name on each call. Every write commits with apply, so reads see the new value at once while the
 * disk write happens in the background. saveAll batches many keys into one editor and one apply.
 */
package com.box.lib_apidata.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lib_common_moudle.AppConfig;

import java.util.Map;

/**
 * The app's settings store: the same preferences file as SpHelper, so both read the same values.
 */
public class SharedPrefUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppConfig.SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Writes all values at once by their type; a null value removes its key. */
    public static void saveAll(Context context, Map<String, Object> values) {
        // One editor serves all entries, so the whole batch is written together instead of one key
        // per apply.
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v == null) {
                editor.remove(e.getKey());
            } else if (v instanceof Boolean) {
                editor.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(e.getKey(), (Long) v);
            } else {
                // Any other type, such as a Float, Double or String, is stored as its toString
                // text and must be read back with getString. For example, 1.5f becomes "1.5", and
                // getLong on that key would throw ClassCastException.
                editor.putString(e.getKey(), v.toString());
            }
        }
        editor.apply();
    }
}
