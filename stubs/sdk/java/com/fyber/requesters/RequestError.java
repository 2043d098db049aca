package com.fyber.requesters;

/*
 * Stand-in for Fyber's request error (see OfferWallRequester); the stand-in's requests never fail.
 */
public enum RequestError {
    UNKNOWN_ERROR
}
