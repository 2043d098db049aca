package com.box.lib_apidata.utils;

import android.util.Log;

import com.example.lib_common_moudle.AppConfig;

/**
 * Debug logging.
 */
public class DebugUtils {
    public static void Logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** A debug build: its version name ends in ".111" or ".222" (as BaseApplication tells them). */
    public static boolean is111And222() {
        return AppConfig.versionName.endsWith(".111") || AppConfig.versionName.endsWith(".222");
    }
}
