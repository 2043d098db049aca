package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/*
 * Stand-in for the Facebook SDK's deferred app link (an outside service, not here): only the
 * members the app calls. The fetch hands back the link a test gives through setDeferredLink or the
 * start command through -Ddeferred.link=...; with none it answers "no link" (null).
 */
public class AppLinkData {
    private static Uri deferredLink = System.getProperty("deferred.link") == null ? null : Uri.parse(System.getProperty("deferred.link"));
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public static void setDeferredLink(Uri link) {
        deferredLink = link;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        handler.onDeferredAppLinkDataFetched(deferredLink == null ? null : new AppLinkData(deferredLink));
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
