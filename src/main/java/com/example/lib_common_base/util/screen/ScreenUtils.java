package com.example.lib_common_base.util.screen;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen and window helpers.
 */
public class ScreenUtils {
    /**
     * Full screen: the status bar is hidden while the activity shows.
     */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
