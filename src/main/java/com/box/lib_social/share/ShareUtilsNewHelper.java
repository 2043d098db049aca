package com.box.lib_social.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares text through the platform's share sheet; the share's end comes back to the activity's
 * onActivityResult with request code 256 (a text) or 257 (a ranking).
 */
public class ShareUtilsNewHelper {
    public static final int REQUEST_SHARE_TEXT = 256, REQUEST_SHARE_RANK = 257;

    public static void shareText(Activity activity, String text) {
        share(activity, text, REQUEST_SHARE_TEXT);
    }

    /** The ranking: its text (the coins won), its page and its image. */
    public static void shareRankList(Activity activity, String pageUrl, String text, String imageUrl) {
        share(activity, text + "\n" + pageUrl + (imageUrl == null ? "" : "\n" + imageUrl), REQUEST_SHARE_RANK);
    }

    private static void share(Activity activity, String text, int requestCode) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivityForResult(Intent.createChooser(send, null), requestCode);
    }
}
