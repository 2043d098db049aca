/*
 * Sends click events through a chained builder. setContext, with or withApplication picks the
 * screen, whose class name becomes the event's page. A report variant then builds the event with
 * ReportHelper.buildClickEvent and sends it. setEvent, sendEvent, setEventWithValue and
 * sendEventWithValue only forward to report. Only send reads the action, extra, status and
 * timestamp fields. A context must be set before any report or send, because buildClickEvent reads
 * its class.
 */
package com.box.lib_common.report;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Click events: the event, the screen (context) it happened on and its value, sent through ReportHelper.
 */
public class ClickReport {
    public static class ReportBuilder {
        private Context context;
        private String action, extra, status;
        private long timestamp;

        public ReportBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ReportBuilder withApplication(Application application) {
            return setContext(application);
        }

        /** A measured value, e.g. a stay time in ms. */
        public void record(String event, long value) {
            // The number goes out as its decimal string, so 1500 becomes the value "1500".
            report(event, String.valueOf(value));
        }

        public void report(String event) {
            // A null value is stored by Gson as JSON null in the event's "value".
            report(event, null);
        }

        public void report(String event, String value) {
            ReportHelper.report(ReportHelper.buildClickEvent(event, context, value, null));
        }

        /** An event with a type and a value (e.g. a web page error: "webview_exception", where, what). */
        public void report(String event, String type, String value) {
            JsonObject extras = new JsonObject();
            extras.addProperty("type", type);
            ReportHelper.report(ReportHelper.buildClickEvent(event, context, value, extras));
        }

        public ReportBuilder with(Context context) {
            return setContext(context);
        }

        public void setEvent(String event) {
            report(event, null);
        }

        public void sendEvent(String event) {
            report(event, null);
        }

        public void setEventWithValue(String event, String value) {
            report(event, value);
        }

        public void sendEventWithValue(String event, String value) {
            report(event, value);
        }

        public ReportBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public ReportBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public ReportBuilder setStatus(String status) {
            this.status = status;
            return this;
        }

        public ReportBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /** The action set with its extra, status and time. */
        public void send() {
            JsonObject extras = new JsonObject();
            extras.addProperty("status", status);
            // timestamp stays 0 unless setTimestamp ran. It sits in extras, beside the "time"
            // field that buildEvent adds itself.
            extras.addProperty("timestamp", timestamp);
            ReportHelper.report(ReportHelper.buildClickEvent(action, context, extra, extras));
        }
    }
}
