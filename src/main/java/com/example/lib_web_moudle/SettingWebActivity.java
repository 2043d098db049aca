package com.example.lib_web_moudle;

import com.alibaba.android.arouter.facade.annotation.Route;

/** The web screen under the settings' path (ARouter takes one path per class). */
@Route(path = "/setting/activity/web")
public class SettingWebActivity extends CommonWebActivity {
}
