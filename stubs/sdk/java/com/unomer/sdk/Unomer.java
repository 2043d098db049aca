package com.unomer.sdk;

import android.app.Activity;

/*
 * Stand-in for the Unomer survey SDK (a survey service, not served here; the name of its start-up
 * call is a plain descriptive one). Starting it fetches nothing: no survey comes from it.
 */
public class Unomer {
    public static void init(Activity activity, String appKey) {
    }
}
