package com.android.installreferrer.api;

/*
 * Stand-in for the Install Referrer client's answer (see InstallReferrerClient).
 */
public class ReferrerDetails {
    private final String referrer;

    ReferrerDetails(String referrer) {
        this.referrer = referrer;
    }

    public String getInstallReferrer() {
        return referrer;
    }
}
