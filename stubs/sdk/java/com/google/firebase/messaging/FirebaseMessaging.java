package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

/*
 * Stand-in for Firebase Cloud Messaging (an outside service, not here): only the members the app
 * calls. getToken hands back the token a test gives through setToken or the start command through
 * -Dfcm.token=...; with none the task fails as it does without Play services.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static String token = System.getProperty("fcm.token");

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public static void setToken(String value) {
        token = value;
    }

    public Task<String> getToken() {
        return token == null ? new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE")) : new Task<>(token, null);
    }
}
