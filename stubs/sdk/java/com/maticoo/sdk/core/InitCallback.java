package com.maticoo.sdk.core;

import com.maticoo.sdk.utils.error.InternalError;

/*
 * Stand-in for Maticoo's start-up callback (see MaticooAds).
 */
public interface InitCallback {
    void onSuccess();

    void onError(InternalError error);
}
