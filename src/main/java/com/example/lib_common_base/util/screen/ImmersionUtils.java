package com.example.lib_common_base.util.screen;

import android.app.Activity;
import android.view.View;

/** Full-screen reading: hides the status and navigation bars until the user swipes them in. */
public class ImmersionUtils {
    public static void hideSystemUi(Activity activity) {
        if (activity == null) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
