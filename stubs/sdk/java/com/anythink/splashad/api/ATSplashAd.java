package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

/*
 * Stand-in for TopOn's splash ad (an ad service, not served here): only the members the app calls.
 * A load brings no ad: the listener hears onNoAdError.
 */
public class ATSplashAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAdError(new AdError("4001", "No fill")));
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
