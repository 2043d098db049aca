package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/*
 * Stand-in for the Facebook app-events logger (an outside service, not here): only the members
 * the app calls. Events are logged on the device and go nowhere.
 */
public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name, Bundle params) {
        Log.d("AppEventsLogger", "event " + name + " " + params);
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void logEvent(String name, double value, Bundle params) {
        Log.d("AppEventsLogger", "event " + name + " " + value + " " + params);
    }
}
