package com.box.lib_award.helper;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.box.lib_common.webview.BackupHostWebViewClient;

/**
 * The award pages' web client: their load errors switch to the backup host; a link that is not a web
 * page (e.g. the app's own scheme) is not loaded into the page.
 */
public class BaseAwardWebViewClient extends BackupHostWebViewClient {
    public static final int DEFAULT_AD_STRATEGY = 0;
    protected final Activity activity;
    protected final int advertisingStrategy;

    public BaseAwardWebViewClient(Activity activity, ViewGroup container, int advertisingStrategy) {
        super(activity, container);
        this.activity = activity;
        this.advertisingStrategy = advertisingStrategy;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url == null || !(url.startsWith("http://") || url.startsWith("https://"));
    }
}
