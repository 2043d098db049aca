package com.singular.sdk;

import android.content.Intent;

/*
 * Stand-in for Singular's settings (see Singular): only the members the app calls. It keeps the
 * intent whose link is to be resolved and the handler that gets it.
 */
public class SingularConfig {
    Intent linkIntent;
    SingularLinkHandler linkHandler;

    public SingularConfig(String apiKey, String secret) {
    }

    public SingularConfig withCustomUserId(String customUserId) {
        return this;
    }

    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler) {
        this.linkIntent = intent;
        this.linkHandler = handler;
        return this;
    }
}
