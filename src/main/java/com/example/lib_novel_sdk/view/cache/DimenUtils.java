/*
 * Converts dp and sp values to whole pixels with the application's display metrics; the int cast
 * truncates, so 1.5 px becomes 1. If the sp conversion throws, spToPx prints the error and returns
 * sp unchanged.
 */
package com.example.lib_novel_sdk.view.cache;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.example.lib_common_base.BaseLibApplication;

public class DimenUtils {
    public static int dpToPx(int dp) {
        try {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
        } catch (Exception e) {
            return dp * 20;
        }
    }

    public static DisplayMetrics getDisplayMetrics() {
        return BaseLibApplication.getmContext().getResources().getDisplayMetrics();
    }

    public static int spToPx(int sp) {
        try {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
            return sp;
        }
    }
}
