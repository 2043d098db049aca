package com.unity3d.ads;

import android.content.Context;

/*
 * Stand-in for the Unity Ads SDK's start-up (an ad service, not served here): only the member the
 * app calls. There is no network to start.
 */
public class UnityAds {
    public static void initialize(Context context, String gameId, boolean testMode) {
    }
}
