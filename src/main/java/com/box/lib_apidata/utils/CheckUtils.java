package com.box.lib_apidata.utils;

import android.content.Context;

import com.example.lib_common_moudle.AppConfig2;
import com.example.lib_common_moudle.utils.DeviceIds;

/** Fills the placeholders the award pages' links carry: {gaid} (the device's ad id) and {packageName}. */
public class CheckUtils {
    public static String replace_gaid(String url, Context context) {
        return url == null ? null : url.replace("{gaid}", DeviceIds.getPreferredId());
    }

    public static String replace_packagename(String url) {
        return url == null ? null : url.replace("{packageName}", AppConfig2.packageName);
    }
}
