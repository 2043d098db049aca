package com.facebook;

/** Stand-in for Facebook Login's result callback (Facebook's SDK is a sign-in service, not served here). */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
