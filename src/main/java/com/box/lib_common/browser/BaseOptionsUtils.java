package com.box.lib_common.browser;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.utils.LangUtils;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.utils.DeviceIds;
import com.gy.library.user.UserManager;

/** What a web page is told about the app and its user (JSON): version, channel, language, user and device. */
public class BaseOptionsUtils {
    public static String getBaseOptions(Context context) {
        JSONObject o = new JSONObject();
        o.put("version", AppConfig.version);
        o.put("packageName", AppConfig.packageName);
        o.put("channel", AppConfig.channel);
        o.put("lang", LangUtils.getContentLangCode(context));
        o.put("uuid", UserManager.getInstance().getUuid());
        o.put("token", UserManager.getInstance().getToken());
        o.put("gaid", DeviceIds.getPreferredId());
        return o.toJSONString();
    }
}
