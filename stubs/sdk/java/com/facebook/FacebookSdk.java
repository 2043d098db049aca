package com.facebook;

/*
 * Stand-in for the Facebook SDK's switches (an outside service, not here): only the members the
 * app calls. With no SDK behind them, the switches have nothing to turn on or off.
 */
public class FacebookSdk {
    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }
}
