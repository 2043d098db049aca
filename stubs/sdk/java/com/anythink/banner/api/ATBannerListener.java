package com.anythink.banner.api;

import com.anythink.core.api.AdError;

/*
 * Stand-in for TopOn's banner listener (see ATBannerView): the members the app implements.
 */
public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);
}
