/*
 * Parses numeric strings, falling back to zero on failure, and renders counts in a short K/M/G
 * form.
 */
package com.example.lib_common_moudle.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * Any parse failure, such as null, non-digits or overflow, prints the stack trace and returns
     * 0, so "abc" and "0" give the same result.
     */
    public static int parseInt(String str) {
        int number = 0;
        try {
            number = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    public static long parseLong(String str) {
        long number = 0;
        try {
            number = Long.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    public static String formatCount(long count) {
        try {
            // The "###.00" pattern always shows two decimals and rounds half-even; for example,
            // 1500 gives "1.50K" and 1234567 gives "1.23M".
            DecimalFormat df = new DecimalFormat("###.00");
            // Negative counts also take this branch and are returned unformatted.
            if (count < 1000) {
                return count + "";
            } else if (count < 1000 * 1000) {
                return df.format(count / 1000f) + "K";
            } else if (count < 1000 * 1000 * 1000) {
                return df.format(count / 1000f / 1000f) + "M";
            } else if (count > 0) {
                return df.format(count / 1000f / 1000f / 1000f) + "G";
            } else {
                return "error";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An unparsable string becomes 0 and is returned as "0".
     */
    public static String formatCountString(String countString) {
        return formatCount(parseLong(countString));
    }
}
