package com.box.lib_common.utils;

import android.content.Context;

import java.util.Locale;

/** An amount in rupees as the user reads it: "₹12.50" ("--" when it is not a number). */
public class MoneyUtil {
    public static String formatMoney(Context context, String amount) {
        try {
            return String.format(Locale.US, "₹%.2f", Double.parseDouble(amount));
        } catch (RuntimeException e) {
            return "--";
        }
    }
}
