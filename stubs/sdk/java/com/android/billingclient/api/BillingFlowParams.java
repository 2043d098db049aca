package com.android.billingclient.api;

/* Stand-in for Play Billing's purchase-sheet parameters (see BillingClient). */
public class BillingFlowParams {
    /**
     * Keeps only the product details; Play Billing's builder also takes account ids and other
     * options.
     */
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
