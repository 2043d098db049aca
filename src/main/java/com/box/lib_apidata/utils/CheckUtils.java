package com.box.lib_apidata.utils;

import android.app.Activity;
import android.content.Context;

import com.box.lib_common.user.UserAccountManager;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.utils.DeviceIds;

/**
 * Checks and ids the app hands to outside services, and the placeholders the award pages' links carry:
 * {gaid} (the device's ad id) and {packageName}.
 */
public class CheckUtils {
    /** The user's pid, under which the ad and offer services credit the user. */
    public static String getPID(Activity activity) {
        return UserAccountManager.getInstance().getUserInfo().getPid();
    }

    public static String replace_gaid(String url, Context context) {
        return url == null ? null : url.replace("{gaid}", DeviceIds.getPreferredId());
    }

    public static String replace_packagename(String url) {
        return url == null ? null : url.replace("{packageName}", AppConfig.packageName);
    }
}
