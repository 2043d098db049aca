package com.maticoo.sdk.utils.error;

/*
 * Stand-in for Maticoo's error (see MaticooAds); the stand-in never fails to start.
 */
public class InternalError {
    private final String errorMessage;

    public InternalError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
