package com.example.lib_common_base.widget;

import android.util.Log;

/**
 * Debug switch of the common widgets and network layer; logs only while isDebug is on.
 */
public class WidgetConfig {
    private static final String TAG = "WidgetConfig";
    public static boolean isDebug;

    public static void log(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
