package com.box.lib_award.helper;

import android.content.Context;

/**
 * The award pages' helpers.
 */
public class AwardHelper {
    /**
     * Prepares the award pages' scripts; the pages bring their own (AwardWebActivity's JS API), so
     * there is nothing to load ahead.
     */
    public static void initJs(Context context) {
    }
}
