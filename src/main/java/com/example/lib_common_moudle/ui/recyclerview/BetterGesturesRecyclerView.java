package com.example.lib_common_moudle.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The app's RecyclerView for its scrolling lists. */
public class BetterGesturesRecyclerView extends RecyclerView {
    public BetterGesturesRecyclerView(Context context) {
        super(context);
    }

    public BetterGesturesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
