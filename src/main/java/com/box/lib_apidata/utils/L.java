/*
 * Writes a message to Android's debug log under the given tag.
 */
package com.box.lib_apidata.utils;

import android.util.Log;

/** Debug logging. */
public class L {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
