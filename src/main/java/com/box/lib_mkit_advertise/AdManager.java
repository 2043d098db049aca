package com.box.lib_mkit_advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_mkit_advertise.splashAd.SplashAdManager;
import com.box.lib_mkit_advertise.splashAd.SplashMobView;

/**
 * The app's entry to its ad places: banners go into their container, full-screen (rewarded) ads report
 * their close on RxBus ("Rx_VIDEO_AD_CLOSE" with whether the ad was watched to the end). The ad networks
 * deliver no ad here, so containers stay empty and a full-screen ad closes unwatched at once.
 */
public class AdManager {
    /** The ad position of the last full-screen ad asked for. */
    public static int currentAdPosition;

    public static void showBanner(ViewGroup container, Activity activity, int adPosition, int type) {
        loadAd(container, activity, adPosition, type);
    }

    public static void loadAd(ViewGroup container, Activity activity, int adPosition, int type) {
    }

    /** Whether a full-screen ad for the place is loaded: never, as the networks deliver none. */
    public static boolean isAdReady(int adPosition) {
        return false;
    }

    /**
     * A banner when a container is given, else a full-screen ad.
     */
    public static void showAd(ViewGroup container, Activity activity, int adPosition, int type) {
        if (container != null) {
            loadAd(container, activity, adPosition, type);
            return;
        }
        currentAdPosition = adPosition;
        new Handler(Looper.getMainLooper()).post(() -> RxBus.getDefault().post(new AdRxEvent("Rx_VIDEO_AD_CLOSE", false)));
    }

    /**
     * The splash ad: the listener gets a splash view that shows no ad (state 0), so the splash's own
     * timer moves on.
     */
    public static void loadSplashAd(Activity activity, boolean reload, SplashAdManager.SplashAdListener listener) {
        listener.showSplashAdView(new SplashMobView(activity), 0);
    }
}
