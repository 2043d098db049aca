package com.box.lib_common.listener;

import android.os.SystemClock;
import android.view.View;

/** Hands clicks on, but not a second one within 500 ms (a double tap opens a page once). */
public class ClickListenerWrapper implements View.OnClickListener {
    private final View.OnClickListener listener;
    private long lastClick = -1;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick < 0 || now - lastClick >= 500) {
            lastClick = now;
            listener.onClick(v);
        }
    }
}
