package com.fyber;

import android.app.Activity;

/*
 * Stand-in for the Fyber offer wall SDK's start-up (an offer service, not served here): only the
 * members the app calls. Its settings keep the user id the offers would be credited to; the offer
 * wall itself has no offers (see requesters.OfferWallRequester).
 */
public class Fyber {
    private String userId;

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public Settings start() {
        Settings settings = new Settings();
        settings.updateUserId(userId);
        return settings;
    }

    public static class Settings {
        private String userId;

        public void updateUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
