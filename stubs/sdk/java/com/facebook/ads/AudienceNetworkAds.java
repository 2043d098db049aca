package com.facebook.ads;

import android.content.Context;

/*
 * Stand-in for Facebook Audience Network's start-up (an ad service, not served here): only the
 * member the app calls. There is no network to start.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
