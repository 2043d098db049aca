package com.example.lib_common_base.utils.screen;

import android.content.Context;

/**
 * Status bar measures.
 */
public class StatusBarUtils {
    /**
     * @return the status bar height in pixels, as the system dimension gives it (0 when it has none)
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
