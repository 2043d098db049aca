package com.box.lib_mkit_advertise;

import android.app.Activity;
import android.text.TextUtils;

import com.box.lib_common.router.LoginRouter;

/** A tapped ad: its landing page opens in the app's web screen (the callback, when given, then runs). */
public class AdClickHandler {
    public static void handleClick(Activity activity, String adKey, String adId, String landingUrl, Runnable callback) {
        if (!TextUtils.isEmpty(landingUrl)) {
            LoginRouter.openUrl(activity, landingUrl);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
