package com.box.lib_common.sdk;

import android.content.Context;

import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_common.user.UserAccountManager;

/**
 * What the ad and survey SDKs share, set up before any of them starts: the user's pid (pref "pid"),
 * under which they credit the user.
 */
public class SdkCommonInit {
    public static void init(Context context) {
        SharedPrefUtil.saveString(context, "pid", UserAccountManager.getInstance().getUserInfo().getPid());
    }
}
