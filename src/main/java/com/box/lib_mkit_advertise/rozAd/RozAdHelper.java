package com.box.lib_mkit_advertise.rozAd;

import android.content.Context;

/**
 * The app's own (house) ads. No house-ad source is set up, so there is nothing to load at start.
 */
public class RozAdHelper {
    public static void init(Context context) {
    }
}
