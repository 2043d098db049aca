/*
 * Builds, in code, a centred vertical column with a ProgressBar above a TextView.
 * setLoadProgressText changes the message, and show and hide switch the view between VISIBLE and
 * GONE.
 */
package com.example.lib_common_base.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message under it, laid over a page by RootView.showSmallLoading.
 */
public class SmallLoadingView extends LinearLayout {
    private final TextView progressText;

    public SmallLoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable, the overlay takes the taps, so they do not reach the page beneath while
        // it shows.
        setClickable(true);
        addView(new ProgressBar(context));
        progressText = new TextView(context);
        addView(progressText);
    }

    public void setLoadProgressText(String message) {
        progressText.setText(message);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
