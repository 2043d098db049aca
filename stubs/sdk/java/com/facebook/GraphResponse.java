package com.facebook;

/** Stand-in for Facebook's Graph API response (Facebook's SDK is a sign-in service, not served here). */
public class GraphResponse {
    private final GraphRequest request;

    GraphResponse(GraphRequest request) {
        this.request = request;
    }

    /** The stand-in request never fails. */
    public FacebookException getError() {
        return null;
    }

    public GraphRequest getRequest() {
        return request;
    }
}
