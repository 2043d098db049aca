package com.fyber.ads;

/*
 * Stand-in for Fyber's ad formats (see com.fyber.Fyber): the one the app asks for.
 */
public enum AdFormat {
    OFFER_WALL
}
