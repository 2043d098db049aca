package com.example.lib_web_moudle;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;

/** The web screen under the settings' path (ARouter takes one path per class); given no page, the privacy policy. */
@Route(path = "/setting/activity/web")
public class SettingWebActivity extends CommonWebActivity {
    @Override
    protected void initView() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("mWebUrl"))) {
            getIntent().putExtra("mWebUrl", AppConfig.WEB_HOST + "/account/privacy").putExtra("mPageName", getString(R.string.login_privacy));
        }
        super.initView();
    }
}
