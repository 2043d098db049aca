package com.box.lib_mkit_advertise.adSdk;

import android.app.Activity;

import com.box.lib_mkit_advertise.adSdk.videoAds.VideoAdsManager;

/**
 * Starts the networks the app's ad places are served through: ironSource and the video network
 * (TopOn), which also serves the splash and the banners.
 */
public class AdNetworkInitializer {
    public static void init(Activity activity) {
        AdSdkInitHelper.initIronSource(activity);
        VideoAdsManager.getInstance().initVideoAds(activity);
    }
}
