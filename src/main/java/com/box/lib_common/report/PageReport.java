package com.box.lib_common.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Time on a page: its start is noted, its end sends a "page" event with the seconds stayed. */
public class PageReport {
    private static final Map<String, Long> starts = new HashMap<>();

    public static void onPageStart(Context context, String page, boolean isActivity) {
        starts.put(page, System.currentTimeMillis());
    }

    public static void onPageEnd(Context context, String page, boolean isActivity) {
        Long start = starts.remove(page);
        if (start != null) {
            ReportHelper.newEvent().setName("page").put("page", page).put("activity", isActivity)
                    .put("stay", (System.currentTimeMillis() - start) / 1000).send();
        }
    }
}
