package com.box.lib_mkit_advertise;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.box.lib_apidata.entities.advertisement.RozAdBean;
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

    public static void loadAdWithParams(ViewGroup container, Activity activity, int adPosition, String key, String extra, int type) {
        loadAd(container, activity, adPosition, type);
    }

    public static void showNativeAd(ViewGroup container, Activity activity, int adPosition, int type) {
        loadAd(container, activity, adPosition, type);
    }

    /** An ad network's ad: a banner into a container, else a full-screen ad (see showAd). */
    public static void showSdkAd(ViewGroup container, Activity activity, int adPosition, String key, String extra, int type) {
        showAd(container, activity, adPosition, type);
    }

    /** A house ad (the app's own) was shown at the place: its impression is reported. */
    public static void showAd(Context context, RozAdBean ad, String adKey, int adPosition) {
        AdEventReporter.report(context, AdEventReporter.getInstance().buildEvents("1", String.valueOf(ad.getAdId()), adKey,
                String.valueOf(adPosition), "0"), String.valueOf(ad.getAdId()), ad.getLandingUrl(), null);
    }

    /** A house ad's action (a tap): its landing page opens. */
    public static void handleAdAction(Activity activity, RozAdBean ad, String planId, int adPosition) {
        AdClickHandler.handleClick(activity, planId, String.valueOf(ad.getAdId()), ad.getLandingUrl(), null);
    }

    /**
     * The splash ad: the listener gets a splash view that shows no ad (state 0), so the splash's own
     * timer moves on.
     */
    public static void loadSplashAd(Activity activity, boolean reload, SplashAdManager.SplashAdListener listener) {
        listener.showSplashAdView(new SplashMobView(activity), 0);
    }
}
