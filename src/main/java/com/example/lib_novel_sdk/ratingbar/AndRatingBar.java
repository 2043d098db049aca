package com.example.lib_novel_sdk.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star bar of the comment rows and the comment dialog: a RatingBar (setRating/getRating); the
 * layout sets the number of stars, the step and whether the user may change it.
 */
public class AndRatingBar extends RatingBar {
    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
