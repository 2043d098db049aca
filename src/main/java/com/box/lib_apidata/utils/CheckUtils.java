package com.box.lib_apidata.utils;

import android.app.Activity;

import com.box.lib_common.user.UserAccountManager;

/**
 * Checks and ids the app hands to outside services.
 */
public class CheckUtils {
    /** The user's pid, under which the ad and offer services credit the user. */
    public static String getPID(Activity activity) {
        return UserAccountManager.getInstance().getUserInfo().getPid();
    }
}
