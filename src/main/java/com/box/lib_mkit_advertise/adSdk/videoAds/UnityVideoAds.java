/*
 * Keeps one shared instance whose initVideoAds starts Unity Ads with the game id and test mode
 * off.
 */
package com.box.lib_mkit_advertise.adSdk.videoAds;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

/**
 * The Unity Ads videos.
 */
public class UnityVideoAds {
    private static final UnityVideoAds INSTANCE = new UnityVideoAds();

    public static UnityVideoAds getInstance() {
        return INSTANCE;
    }

    public void initVideoAds(Activity activity) {
        // The application context is passed rather than the activity, so the SDK is not tied to
        // one screen.
        UnityAds.initialize(activity.getApplicationContext(), "YOUR_UNITY_GAME_ID", false);
    }
}
