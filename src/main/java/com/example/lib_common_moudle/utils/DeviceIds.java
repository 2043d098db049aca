package com.example.lib_common_moudle.utils;

import android.text.TextUtils;

import com.example.lib_common_base.BaseLibApplication;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.storage.SpHelper;

public class DeviceIds {
    public static String getDid() {
        // The in-memory id takes priority. If it is empty, the saved "did" is loaded into
        // AppConfig as a side effect. Only when both are empty is a new id generated and
        // persisted.
        if (TextUtils.isEmpty(AppConfig.SDK_DEVICE_ID) && TextUtils.isEmpty(AppConfig.SDK_DEVICE_ID = SpHelper.getString("did", null))) {
            String str = DeviceInfo.getDeviceId(BaseLibApplication.getmContext());
            SpHelper.putStringChained("did", str);
            AppConfig.SDK_DEVICE_ID = str;
        }
        return AppConfig.SDK_DEVICE_ID;
    }

    public static String getAdid() {
        if (!TextUtils.isEmpty(AppConfig.PI_ADID)) {
            return AppConfig.PI_ADID;
        }
        // Otherwise the stored value is used, or "-1" if none was saved.
        return SpHelper.getString("ADID_LOCAL_KEY", "-1");
    }

    public static String getPreferredId() {
        // Never returns null; an empty GAID gives "".
        return TextUtils.isEmpty(AppConfig.PI_GAID) ? "" : AppConfig.PI_GAID;
    }
}
