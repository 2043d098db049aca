package com.box.lib_apidata.utils;

import android.content.Context;

/**
 * The language the app shows its content in: the language of its resources.
 */
public class LangUtils {
    public static String getContentLangCode(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
