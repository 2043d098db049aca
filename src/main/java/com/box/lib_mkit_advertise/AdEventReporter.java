package com.box.lib_mkit_advertise;

import android.content.Context;

import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.utils.DebugUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reports ad events (an ad shown, clicked or acted on) to the ad server, with the ad they belong to.
 */
public class AdEventReporter {
    public static final String EVENT_SHOW = "1";
    public static final String EVENT_CLICK = "2";
    private static final AdEventReporter INSTANCE = new AdEventReporter();

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    /** One event of an ad: its type, the ad, the ad's key and place, and the event's value. */
    public JSONArray buildEvents(String type, String adId, String adKey, String adPos, String value) {
        Map<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("adId", adId);
        event.put("adKey", adKey);
        event.put("adPos", adPos);
        event.put("value", value);
        event.put("time", System.currentTimeMillis());
        return new JSONArray().put(new JSONObject(event));
    }

    /** Sends the events; onSent (when given) runs once the server has them. A failed send is dropped. */
    public static void report(Context context, JSONArray events, String adId, String landingUrl, Runnable onSent) {
        Map<String, Object> body = new HashMap<>();
        body.put("adId", adId);
        body.put("landingUrl", landingUrl);
        body.put("events", events);
        ApiClient.getAdService(context)
                .reportAdEvents(RequestBody.create(MediaType.parse("application/json"), new JSONObject(body).toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if (onSent != null) onSent.run();
                }, e -> DebugUtils.Logd("AdEventReporter", String.valueOf(e)));
    }
}
