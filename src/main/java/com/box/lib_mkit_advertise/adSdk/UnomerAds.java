/*
 * Keeps one shared instance whose init starts the Unomer survey SDK with the given activity and
 * the app key.
 */
package com.box.lib_mkit_advertise.adSdk;

import android.app.Activity;

import com.unomer.sdk.Unomer;

/**
 * The Unomer surveys.
 */
public class UnomerAds {
    private static final UnomerAds INSTANCE = new UnomerAds();

    public static UnomerAds getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Unomer.init(activity, "YOUR_UNOMER_APP_KEY");
    }
}
