package com.box.lib_mkit_advertise.splashAd;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a splash ad shows in; its state is STATE_NO_AD (0) while it shows no ad.
 */
public class SplashMobView extends FrameLayout {
    public static final int STATE_NO_AD = 0;
    private int state = STATE_NO_AD;

    public SplashMobView(Context context) {
        super(context);
    }

    public int getState() {
        return state;
    }
}
