package com.facebook;

/**
 * Stand-in for Facebook Login's access token (Facebook's SDK is a sign-in service, not served
 * here): only the members the app calls.
 */
public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
