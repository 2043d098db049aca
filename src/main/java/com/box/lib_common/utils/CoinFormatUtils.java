package com.box.lib_common.utils;

import android.content.Context;

/** What coins are worth, in rupees. */
public class CoinFormatUtils {
    public static String format(Context context, float rupees) {
        return MoneyUtil.formatMoney(context, String.valueOf(rupees));
    }
}
