package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/* Stand-in for a Play Billing purchase (see BillingClient). */
public class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final List<String> skus;

    /**
     * Unlike Play Billing, which builds a Purchase from its JSON and signature, this one takes its
     * fields directly.
     */
    Purchase(String orderId, String purchaseToken, String sku) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.skus = Collections.singletonList(sku);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getSkus() {
        return skus;
    }
}
