package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

/*
 * Stand-in for TopOn's rewarded video (an ad service, not served here): only the members the app
 * calls. A load brings no video: the listener hears onRewardedVideoAdFailed, and no video is ever ready.
 */
public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardedVideoAdFailed(new AdError("4001", "No fill")));
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
