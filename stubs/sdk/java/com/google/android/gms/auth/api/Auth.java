package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/**
 * Stand-in for Google Sign-In's entry point (Google sign-in is a sign-in service, not served
 * here): only the members the app calls.
 */
public class Auth {
    /** Names the sign-in API a GoogleApiClient is built with. */
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
