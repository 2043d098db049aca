/*
 * Puts plain text on the system clipboard under the label "text", replacing whatever the clipboard
 * held.
 */
package com.box.lib_common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Text to the clipboard. */
public class ClipboardUtil {
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
