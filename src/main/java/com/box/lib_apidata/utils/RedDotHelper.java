package com.box.lib_apidata.utils;

import android.content.Context;

/** Red dots (e.g. a new version) by type and place, kept in the settings as type + place. */
public class RedDotHelper {
    public static final String TYPE_UPDATE = "red_dot_state_";
    public static final String POSITION_TAB_ME = "tab_me";
    public static final String POSITION_SETTING = "setting";

    public static void setRedDotState(Context context, String type, boolean show, String position) {
        SharedPrefUtil.saveBoolean(context, type + position, show);
    }

    public static boolean getRedDotState(Context context, String type, String position) {
        return SharedPrefUtil.getBoolean(context, type + position, false);
    }
}
