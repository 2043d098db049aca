package com.android.installreferrer.api;

/*
 * Stand-in for the Install Referrer client's listener (see InstallReferrerClient).
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
