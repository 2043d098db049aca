package com.box.lib_common.widget;

import android.content.Context;

/**
 * The award login-guide popup. Nothing in the app shows it yet, so there is nothing to prepare at start.
 */
public class AwardLoginGuidPopUtils {
    public static void init(Context context) {
    }
}
