package com.box.lib_apidata.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class DebugUtils {
    public static void Logd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
