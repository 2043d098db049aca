package com.box.lib_mkit_advertise;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.box.lib_apidata.entities.advertisement.RozAdBean;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_mkit_advertise.adSdk.videoAds.VideoAdsManager;
import com.box.lib_mkit_advertise.rozAd.RozAdHelper;
import com.box.lib_mkit_advertise.splashAd.SplashAdManager;
import com.box.lib_mkit_advertise.splashAd.SplashMobView;

/**
 * The app's entry to its ad places. A banner place shows its house ad (RozAd) when the ad server has
 * one, else a network banner; full-screen (rewarded) ads report their close on RxBus
 * ("Rx_VIDEO_AD_CLOSE" with whether the ad was watched to the end). The networks (TopOn) deliver no
 * ad here, so such banners stay empty and a full-screen ad closes unwatched at once.
 */
public class AdManager {
    /** The ad position of the last full-screen ad asked for. */
    public static int currentAdPosition;

    public static void showBanner(ViewGroup container, Activity activity, int adPosition, int type) {
        loadAd(container, activity, adPosition, type);
    }

    public static void loadAd(ViewGroup container, Activity activity, int adPosition, int type) {
        RozAdHelper.show(container, activity, adPosition, () -> {
            ATBannerView banner = new ATBannerView(activity);
            banner.setPlacementId(placementId(adPosition));
            banner.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    container.removeView(banner);
                }
            });
            container.addView(banner);
            banner.loadAd();
        });
    }

    public static void loadAdWithParams(ViewGroup container, Activity activity, int adPosition, String adKey, String params, int type) {
        loadAd(container, activity, adPosition, type);
    }

    public static void showNativeAd(ViewGroup container, Activity activity, int adPosition, int type) {
        loadAd(container, activity, adPosition, type);
    }

    /** Whether a full-screen ad for the place is loaded and waits to be shown. */
    public static boolean isAdReady(int adPosition) {
        return VideoAdsManager.getInstance().isAdReady(adPosition);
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
        VideoAdsManager.getInstance().showVideoAd(activity, adPosition,
                watched -> RxBus.getDefault().post(new AdRxEvent("Rx_VIDEO_AD_CLOSE", watched)));
    }

    /** A full-screen ad a web page asked for: its close goes back to the page ("Rx_video_ad_h5_callback"). */
    public static void showSdkAd(ViewGroup container, Activity activity, int adPosition, String adKey, String params, int type) {
        if (container != null) {
            loadAd(container, activity, adPosition, type);
            return;
        }
        currentAdPosition = adPosition;
        VideoAdsManager.getInstance().showVideoAd(activity, adPosition,
                watched -> RxBus.getDefault().post(new AdRxEvent("Rx_video_ad_h5_callback", adPosition, watched)));
    }

    /** A house ad shown at a place: reported to the ad server under its key. */
    public static void showAd(Context context, RozAdBean ad, String adKey, int adPosition) {
        String adId = String.valueOf(ad.getAdId());
        AdEventReporter.report(context, AdEventReporter.getInstance().buildEvents(AdEventReporter.EVENT_SHOW, adId, adKey,
                String.valueOf(adPosition), "0"), adId, ad.getLandingUrl(), null);
    }

    /** A house ad acted on (tapped): see AdClickHandler. */
    public static void handleAdAction(Activity activity, RozAdBean ad, String adKey, int adPosition) {
        AdClickHandler.handleClick(activity, adKey, String.valueOf(ad.getAdId()), ad.getLandingUrl(), null);
    }

    /**
     * The splash ad: the listener gets the splash view, with type 0 when no ad came (the view then shows
     * no ad, state 0), so the splash's own timer moves on.
     */
    public static void loadSplashAd(Activity activity, boolean reload, SplashAdManager.SplashAdListener listener) {
        SplashMobView view = new SplashMobView(activity);
        ATSplashAd[] splash = new ATSplashAd[1];
        splash[0] = new ATSplashAd(activity, placementId(0), new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                splash[0].show(activity, view);
                listener.showSplashAdView(view, 1);
            }

            @Override
            public void onNoAdError(AdError adError) {
                listener.showSplashAdView(view, 0);
            }

            @Override
            public void onAdClick(ATAdInfo adInfo) {
                listener.onAdClick();
            }
        });
        splash[0].loadAd();
    }

    /** The TopOn placement that serves an ad place (0: the splash). */
    public static String placementId(int adPosition) {
        return "YOUR_TOPON_PLACEMENT_" + adPosition;
    }
}
