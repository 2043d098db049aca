package tracking.appevents.logger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/*
 * Stand-in for the Facebook app-events logger (an outside service, not here): only the members
 * the app calls. Events are logged on the device and go nowhere.
 */
public class EventLogger {
    public static EventLogger newLogger(Context context) {
        return new EventLogger();
    }

    public void logEvent(String name, Bundle params) {
        Log.d("EventLogger", "event " + name + " " + params);
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void logEvent(String name, double value, Bundle params) {
        Log.d("EventLogger", "event " + name + " " + value + " " + params);
    }
}
