package com.greedygame.core;

import com.greedygame.core.interfaces.GreedyGameAdsEventsListener;

/*
 * Stand-in for GreedyGame's ads SDK (an ad service, not served here): only the member the app
 * calls. Starting it sets nothing up beyond saying it started; it serves no ad.
 */
public class GreedyGameAds {
    public static void initWith(AppConfig appConfig, GreedyGameAdsEventsListener listener) {
        listener.onInitSuccess();
    }
}
