package com.example.lib_web_moudle;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.app_sdk.R;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.lib_web_moudle.jsbridge.WebJsBridge;
import com.example.lib_web_moudle.webclient.LocalResourceWebViewClient;

import wendu.dsbridge.DWebView;

/**
 * The app's web screen: shows the page mWebUrl in a DWebView with the JS bridge (WebJsBridge) and
 * the web view client (LocalResourceWebViewClient, an ErrorWebViewClient) attached; mPageName is
 * its title.
 */
@Route(path = "/web/commonwebactivity")
public class CommonWebActivity extends CommonBaseActivity {
    protected DWebView mWebView;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    protected void initView() {
        setBackTxt(getIntent().getStringExtra("mPageName"));
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new LocalResourceWebViewClient(this, LocalResourceWebViewClient.finishOnPushMode));
        mWebView.addJavascriptObject(new WebJsBridge(this), null);
        String url = getIntent().getStringExtra("mWebUrl");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
