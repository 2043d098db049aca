package com.ironsource.mediationsdk.integration;

import android.app.Activity;

/*
 * Stand-in for ironSource's integration check (see IronSource): there is no integration to check.
 */
public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
    }
}
