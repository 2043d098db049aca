/*
 * Lazily builds one shared wrapper over a SharedPreferences file, using the application context of
 * whichever context the first caller passes; later getInstance arguments are ignored. Each read
 * returns the given default when the key is absent.
 */
package com.example.lib_novel_sdk.view.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHelper {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static PrefHelper instance;

    private PrefHelper(Context ctx) {
        prefs = ctx.getApplicationContext().getSharedPreferences("IReader_pref", Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public static PrefHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefHelper.class) {
                if (instance == null) {
                    instance = new PrefHelper(context);
                }
            }
        }

        return instance;
    }

    public boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously on the calling thread; every put goes through the single
        // Editor made in the constructor.
        editor.putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

}
