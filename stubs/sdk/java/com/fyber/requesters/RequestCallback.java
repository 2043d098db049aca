package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

/*
 * Stand-in for Fyber's request callback (see OfferWallRequester).
 */
public interface RequestCallback {
    void onAdAvailable(Intent intent);

    void onAdNotAvailable(AdFormat adFormat);

    void onRequestError(RequestError requestError);
}
