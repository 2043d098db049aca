package analytics.facebook.events;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Facebook App Events (an analytics service, not served here): the one logger of the
 * app's Facebook events; only the members the app calls. Events are logged on the device and go
 * nowhere.
 */
public class FbEventLogger {
    private static final String TAG = "FbEventLogger";

    public static FbEventLogger newLogger(Context context) {
        return new FbEventLogger();
    }

    public void logEvent(String name) {
        Log.d(TAG, "event " + name);
    }

    public void logEvent(String name, double value, Bundle params) {
        Log.d(TAG, "event " + name + " " + value + " " + params);
    }
}
