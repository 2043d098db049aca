package com.google.android.gms.auth.api.signin;

/** Stand-in for a Google Sign-In result (Google sign-in is a sign-in service, not served here). */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public String getStatus() {
        return account != null ? "SUCCESS" : "CANCELED";
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
