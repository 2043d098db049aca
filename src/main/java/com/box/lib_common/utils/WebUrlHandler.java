package com.box.lib_common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Links a web page can't open itself (store, chat, phone, mail, SMS, intent links) go to the app that
 * handles them; true when the link was such a one.
 */
public class WebUrlHandler {
    private static final String[] EXTERNAL = {"market:", "whatsapp:", "tel:", "mailto:", "sms:", "intent:"};

    public static boolean handle(Activity activity, WebView webView, String url) {
        if (url == null) {
            return false;
        }
        for (String scheme : EXTERNAL) {
            if (url.startsWith(scheme)) {
                try {
                    activity.startActivity(url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
                    com.example.lib_common_moudle.utils.ToastUtils.show(activity, e.getMessage());
                }
                return true;
            }
        }
        return false;
    }
}
