/*
 * Turns a share sheet's result code into a status for the caller through one shared instance: 1
 * for RESULT_OK, otherwise 0.
 */
package com.box.lib_social.share;

import android.app.Activity;

/** A share's outcome from the share sheet's result: 1 done (RESULT_OK), 0 not. */
public class ShareResultManager {
    public interface ShareCallback {
        void onShareResult(int status);
    }

    private static final ShareResultManager INSTANCE = new ShareResultManager();

    public static ShareResultManager getInstance() {
        return INSTANCE;
    }

    public void handleShareResult(Activity activity, int platform, int resultCode, int type, String id, ShareCallback callback) {
        // Only resultCode decides the status, and the callback runs at once on the calling thread.
        callback.onShareResult(resultCode == Activity.RESULT_OK ? 1 : 0);
    }
}
