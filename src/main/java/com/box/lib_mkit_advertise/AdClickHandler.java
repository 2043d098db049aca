package com.box.lib_mkit_advertise;

import android.app.Activity;
import android.text.TextUtils;

import com.example.lib_common_moudle.router.RouterUtils;

/**
 * A tap on an ad: reported as a click, then its landing page opens in the app's web screen.
 */
public class AdClickHandler {
    public static void handleClick(Activity activity, String adKey, String adId, String landingUrl, String title) {
        AdEventReporter.report(activity, AdEventReporter.getInstance().buildEvents(AdEventReporter.EVENT_CLICK, adId, adKey,
                "", "0"), adId, landingUrl, null);
        if (!TextUtils.isEmpty(landingUrl)) {
            RouterUtils.gotoWebPage(activity, landingUrl, title == null ? "" : title);
        }
    }
}
