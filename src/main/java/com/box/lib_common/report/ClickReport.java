package com.box.lib_common.report;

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

        public void report(String event, String value) {
            ReportHelper.report(ReportHelper.buildClickEvent(event, context, value, null));
        }
    }
}
