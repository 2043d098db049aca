package com.box.lib_mkit_advertise.splashAd;

/**
 * The splash ad: the listener is handed the view the ad shows in (with its state), and told of a click.
 */
public class SplashAdManager {
    public interface SplashAdListener {
        void onAdClick();

        void showSplashAdView(SplashMobView view, int adType);
    }
}
