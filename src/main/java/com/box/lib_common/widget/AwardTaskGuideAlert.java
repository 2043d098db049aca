package com.box.lib_common.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

/**
 * A task's message (its reward, or what to do) in a dialog with one button, and room below for an
 * ad.
 */
public class AwardTaskGuideAlert {
    private final Activity activity;
    private final FrameLayout adContainer;

    public AwardTaskGuideAlert(Activity activity) {
        this.activity = activity;
        adContainer = new FrameLayout(activity);
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    /** Shows the dialog; the button runs onButton (when given), and closing it runs onDismiss (when given). */
    public AlertDialog show(String title, String message, String button, Runnable onButton, Runnable onDismiss) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(adContainer)
                .setPositiveButton(button, (d, w) -> {
                    if (onButton != null) {
                        onButton.run();
                    }
                }).create();
        dialog.setOnDismissListener((DialogInterface d) -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        dialog.show();
        return dialog;
    }
}
