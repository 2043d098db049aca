package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/*
 * Stand-in for TopOn's splash ad listener (see ATSplashAd): the members the app implements.
 */
public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);

    void onNoAdError(AdError adError);

    void onAdClick(ATAdInfo adInfo);
}
