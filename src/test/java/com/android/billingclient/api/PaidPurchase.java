package com.android.billingclient.api;

/** Test side of the Play Billing stand-in: the user pays on the next purchase sheet. */
public final class PaidPurchase {
    public static void next() {
        BillingClient.payNext = true;
    }
}
