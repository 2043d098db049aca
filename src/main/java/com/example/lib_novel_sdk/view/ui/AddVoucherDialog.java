/*
 * Shows a centred line of text naming the vouchers a watched ad earned, and keeps that string for
 * getVouchers.
 */
package com.example.lib_novel_sdk.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import com.example.lib_novel_sdk.view.cache.DimenUtils;

/** Tells the reader that a watched ad earned the named vouchers. */
public class AddVoucherDialog extends Dialog {
    private final String vouchers;

    public AddVoucherDialog(Activity activity, String vouchers) {
        super(activity);
        this.vouchers = vouchers;
        TextView message = new TextView(activity);
        // 24dp is converted to pixels so the margin looks the same on every screen density.
        int padding = DimenUtils.dpToPx(24);
        message.setPadding(padding, padding, padding, padding);
        message.setGravity(Gravity.CENTER);
        message.setText("Congratulations, you got " + vouchers);
        setContentView(message);
    }

    public String getVouchers() {
        return vouchers;
    }
}
