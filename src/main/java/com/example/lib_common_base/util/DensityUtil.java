/*
 * Converts dp and sp to whole pixels by multiplying by the density and adding 0.5 before
 * truncating, which rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.example.lib_common_base.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp and sp to pixels, by the display density.
 */
public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
