/*
 * An AppCompatImageView with just the code and XML constructors, adding no behaviour of its own.
 */
package com.example.lib_common_moudle.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's plain image view (banner pages).
 */
public class CommonImageView extends AppCompatImageView {
    public CommonImageView(Context context) {
        super(context);
    }

    public CommonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
