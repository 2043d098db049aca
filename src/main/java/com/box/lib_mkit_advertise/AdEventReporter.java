package com.box.lib_mkit_advertise;

import android.content.Context;

import com.box.lib_common.report.ReportHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/** Ad events (type "1" shown, "4" tapped, ...) sent through the app's event reporting. */
public class AdEventReporter {
    private static final AdEventReporter INSTANCE = new AdEventReporter();

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    public JSONArray buildEvents(String type, String adId, String planId, String adPosition, String status) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type).put("adId", adId).put("planId", planId).put("adPos", adPosition).put("status", status);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new JSONArray().put(event);
    }

    public static void report(Context context, JSONArray events, String adId, String landingUrl, Runnable callback) {
        ReportHelper.newEvent().setName("ad_event").put("events", events.toString()).put("adId", adId)
                .put("landingUrl", landingUrl).send();
        if (callback != null) {
            callback.run();
        }
    }
}
