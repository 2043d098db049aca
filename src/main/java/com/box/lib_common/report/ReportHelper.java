/*
 * buildEvent makes the JSON that every path sends: event, page, value, the current time in ms, and
 * an "extras" object when one is given. buildClickEvent takes the page from the context's class
 * simple name, and buildBuyEvent passes the page through unchanged. report posts an event with
 * pushPoint and ignores both its result and its error. Event gathers params under a name and sends
 * them as extras, with a null page and value.
 */
package com.box.lib_common.report;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;

/**
 * The app's own event reporting: builds an event (name, page, value and extra fields) and sends it
 * to the server's event-tracking endpoint, fire and forget.
 */
public class ReportHelper {

    public static JsonObject buildEvent(String event, String page, String value, JsonObject extras) {
        JsonObject json = new JsonObject();
        json.addProperty("event", event);
        json.addProperty("page", page);
        json.addProperty("value", value);
        // "time" is taken when the event is built, not when the request leaves.
        json.addProperty("time", System.currentTimeMillis());
        if (extras != null) {
            json.add("extras", extras);
        }
        return json;
    }

    public static JsonObject buildClickEvent(String event, Context context, String value, JsonObject extras) {
        return buildEvent(event, context.getClass().getSimpleName(), value, extras);
    }

    public static JsonObject buildBuyEvent(String event, String page, String value, JsonObject extras) {
        return buildEvent(event, page, value, extras);
    }

    public static void report(JsonObject event) {
        // Both handlers are empty, so nothing about the post's outcome reaches the caller.
        RetrofitClient.applyStringSchedulers(RetrofitClient.getNovelApi().pushPoint(event))
                .subscribe(result -> { }, error -> { });
    }

    public static Event newSession() {
        // newSession and newEvent each return a fresh, empty Event.
        return new Event();
    }

    public static Event newEvent() {
        return new Event();
    }

    /**
     * An event built from its name and values, then sent (send and report are the same).
     */
    public static class Event {
        private String name;
        private final JsonObject params = new JsonObject();

        public Event setName(String name) {
            this.name = name;
            return this;
        }

        public Event setEventName(String name) {
            return setName(name);
        }

        public Event put(String key, Object value) {
            // Each value passes through Gson's toJsonTree, so a string, number, boolean or object
            // is stored in its JSON form. A key put twice keeps the later value.
            params.add(key, new Gson().toJsonTree(value));
            return this;
        }

        public Event putParam(String key, Object value) {
            return put(key, value);
        }

        public void send() {
            ReportHelper.report(buildEvent(name, null, null, params));
        }

        public void report() {
            send();
        }
    }
}
