package com.box.lib_common.utils;

import android.content.Context;

import com.example.lib_common_moudle.BaseApplication;

/** The app's state. */
public class AppUtils {
    /** Whether one of the app's screens is in front. */
    public static boolean isOnTop(Context context) {
        return BaseApplication.getApplication().isForeground;
    }
}
