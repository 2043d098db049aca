package com.box.lib_common.report;

import android.app.Application;
import android.content.Context;

/**
 * Click events: the event, the screen (context) it happened on and its value, sent through ReportHelper.
 */
public class ClickReport {
    public static class ReportBuilder {
        private Context context;

        public ReportBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ReportBuilder withApplication(Application application) {
            return setContext(application);
        }

        /** A measured value, e.g. a stay time in ms. */
        public void record(String event, long value) {
            report(event, String.valueOf(value));
        }

        public void report(String event) {
            report(event, null);
        }

        public void report(String event, String value) {
            ReportHelper.report(ReportHelper.buildClickEvent(event, context, value, null));
        }
    }
}
