package com.facebook;

import android.util.Log;

/** Stand-in for Facebook's SDK set-up (Facebook's SDK is a sign-in service, not served here). */
public class FacebookSdk {
    public static void fullyInitialize() {
        Log.d("FacebookSdk", "stand-in initialised");
    }
}
