/*
 * Provides string helpers: stripping whitespace, formatting dates with an empty-string fallback,
 * highlighting the first match case-insensitively, and replacing null with a default.
 */
package com.example.lib_common_moudle.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    public static String removeWhitespace(String str) {
        String ret = "";
        if (str == null || str.equals("")) {
            return ret;
        }
        // The regex \s matches spaces, tabs and line breaks, so "a b\tc" becomes "abc".
        ret = str.replaceAll("\\s", "");
        return ret;
    }

    public static String formatDate(long millis, String pattern) {
        try {
            Date date = new Date(millis);
            // The date is formatted in the device's default locale and time zone. An invalid
            // pattern throws, and the call then returns "".
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static CharSequence highlight(@ColorInt int color, String content, String searchString) {
        if (TextUtils.isEmpty(content)) {
            // Null or empty content gives an empty string, not null.
            return "";
        }
        if (TextUtils.isEmpty(searchString)) {
            return content;
        }
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        // Only the first occurrence is colored. For example, content "Hello World" with search
        // "world" gives start 6 and a span over characters 6 to 11.
        int start = content.toLowerCase().indexOf(searchString.toLowerCase());
        if (start != -1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color, and
            // text inserted at its end does not.
            span.setSpan(foregroundColorSpan, start, start + searchString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static String defaultIfNull(String str, String defaultValue) {
        return str != null ? str : defaultValue;
    }
}
