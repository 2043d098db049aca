package com.ushareit.ift.recharge.entry;

/* Stand-in for the local-currency payment SDK's order parameters (see SPRecharge). */
public class SPMerchantParam {
    final String orderId;

    private SPMerchantParam(String orderId) {
        this.orderId = orderId;
    }

    public static class Builder {
        private String orderId;

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public SPMerchantParam build() {
            return new SPMerchantParam(orderId);
        }
    }
}
