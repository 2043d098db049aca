package com.android.installreferrer.api;

import android.content.Context;

/*
 * Stand-in for Google Play's Install Referrer client (the Play Store app's service, not here): only
 * the members the app calls. It answers with the referrer string a test gives through setReferrer or
 * the start command through -Dinstall.referrer=...; with none it answers as a device without the
 * service does.
 */
public class InstallReferrerClient {
    private static String referrer = System.getProperty("install.referrer");

    public static void setReferrer(String value) {
        referrer = value;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(referrer == null ? InstallReferrerResponse.FEATURE_NOT_SUPPORTED : InstallReferrerResponse.OK);
    }

    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(referrer);
    }

    public void endConnection() {
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }
}
