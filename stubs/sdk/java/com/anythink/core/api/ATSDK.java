package com.anythink.core.api;

import android.content.Context;

/*
 * Stand-in for the TopOn (AnyThink) ad SDK's start-up (an ad service, not served here): only the
 * members the app calls. With no ad network behind it there is nothing to set up; its ads (splash,
 * banner, rewarded video) load none and say so through their listeners.
 */
public class ATSDK {
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setChannel(String channel) {
    }

    public static void integrationChecking(Context context) {
    }
}
