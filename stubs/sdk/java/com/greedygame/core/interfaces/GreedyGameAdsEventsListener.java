package com.greedygame.core.interfaces;

import com.greedygame.core.models.InitError;

/*
 * Stand-in for GreedyGame's start-up listener (see GreedyGameAds).
 */
public interface GreedyGameAdsEventsListener {
    void onInitSuccess();

    void onInitFailed(InitError initError);

    void onDestroyed();
}
