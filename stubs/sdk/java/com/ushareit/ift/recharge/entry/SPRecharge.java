package com.ushareit.ift.recharge.entry;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the local-currency payment SDK (a billing service, not here): only what
 * StoreGpFragment calls. Its payment sheet answers, on the main thread, that the order was not paid.
 */
public class SPRecharge {
    public interface PayCallback {
        void onResult(String orderId, boolean paid);
    }

    public static void pay(Activity activity, SPMerchantParam param, PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(param.orderId, false));
    }
}
