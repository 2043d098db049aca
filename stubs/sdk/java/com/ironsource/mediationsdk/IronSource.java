package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.sdk.InitializationListener;

/*
 * Stand-in for the ironSource mediation SDK (an ad service, not served here): only the members the
 * app calls. Starting it sets nothing up beyond saying it is done; it serves no ad.
 */
public class IronSource {
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static boolean setDynamicUserId(String userId) {
        return true;
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        listener.onInitializationComplete();
    }
}
