package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for Facebook Login's result (Facebook's SDK is a sign-in service, not served here). */
public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
