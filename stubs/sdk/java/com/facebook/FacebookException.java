package com.facebook;

/** Stand-in for Facebook's SDK error (Facebook's SDK is a sign-in service, not served here). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
