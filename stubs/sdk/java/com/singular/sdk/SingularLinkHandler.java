package com.singular.sdk;

/*
 * Stand-in for Singular's link handler (see Singular): hears the link Singular resolved.
 */
public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
