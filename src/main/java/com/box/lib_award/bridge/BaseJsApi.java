package com.box.lib_award.bridge;

import android.app.Activity;

/** Base of an award page's JS API (its @JavascriptInterface methods), for the screen that shows the page. */
public class BaseJsApi {
    protected final Activity activity;

    public BaseJsApi(Activity activity) {
        this.activity = activity;
    }
}
