package com.box.lib_common.widget;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/** Marks a link-like part of a text in the given colour resource. */
public class ClickableColorSpan extends ForegroundColorSpan {
    public ClickableColorSpan(Context context, int colorRes) {
        super(ContextCompat.getColor(context, colorRes));
    }
}
