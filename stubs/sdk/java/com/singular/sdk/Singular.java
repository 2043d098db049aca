package com.singular.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for the Singular attribution SDK (an attribution service, not served here): only the
 * members the app calls. Events are logged on the device and go nowhere. A link on the intent the
 * config names is resolved on the device: a Singular link's "_dl" (deep link) and "_p" (passthrough)
 * values, or the link itself when it carries no "_dl".
 */
public class Singular {
    private static final String TAG = "Singular";

    public static boolean init(Context context, SingularConfig config) {
        Uri link = config.linkIntent == null ? null : config.linkIntent.getData();
        if (link != null && config.linkHandler != null) {
            String deeplink = link.isHierarchical() ? link.getQueryParameter("_dl") : null;
            config.linkHandler.onResolved(new SingularLinkParams(deeplink != null ? deeplink : link.toString(),
                    link.isHierarchical() ? link.getQueryParameter("_p") : null, false));
        }
        return true;
    }

    public static boolean event(String name, Object... args) {
        Log.d(TAG, "event " + name);
        return true;
    }
}
