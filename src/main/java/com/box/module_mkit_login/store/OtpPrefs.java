package com.box.module_mkit_login.store;

import android.content.Context;

import com.box.lib_apidata.utils.SharedPrefUtil;

/** The phone number being verified and the id of the code sent to it. */
public class OtpPrefs {
    public static void savePhoneNumber(Context context, String phone) {
        SharedPrefUtil.saveString(context, "otp_phone", phone);
    }

    public static void savePinId(Context context, String pinId) {
        SharedPrefUtil.saveString(context, "otp_pin_id", pinId);
    }

    public static String getPinId(Context context) {
        return SharedPrefUtil.getString(context, "otp_pin_id", "");
    }
}
