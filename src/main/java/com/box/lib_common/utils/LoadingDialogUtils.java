/*
 * Creates a non-cancelable dialog holding only a ProgressBar. show and dismiss act only when
 * needed, so a null dialog or a repeated call does nothing.
 */
package com.box.lib_common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** A "please wait" dialog (a spinner) while a request runs. */
public class LoadingDialogUtils {
    public static Dialog create(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // Back press and outside touches can't close it; only dismiss does.
        dialog.setCancelable(false);
        return dialog;
    }

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
