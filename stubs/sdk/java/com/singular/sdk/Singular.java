package com.singular.sdk;

import android.util.Log;

/**
 * Stand-in for the Singular attribution SDK (an attribution service, not served here): only the
 * members the app calls. Events are logged on the device and go nowhere.
 */
public class Singular {
    private static final String TAG = "Singular";

    public static boolean event(String name, Object... args) {
        Log.d(TAG, "event " + name);
        return true;
    }
}
