package com.maticoo.sdk.core;

import android.content.Context;

import com.maticoo.sdk.InitConfiguration;

/*
 * Stand-in for the Maticoo ads SDK (an ad service, not served here): only the member the app calls.
 * Starting it sets nothing up beyond saying it started; it serves no ad.
 */
public class MaticooAds {
    public static void init(Context context, InitConfiguration configuration, InitCallback callback) {
        callback.onSuccess();
    }
}
