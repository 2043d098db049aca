package com.box.lib_common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.box.lib_common.router.LoginRouter;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.rxbus.RxEventSubscriber;
import com.box.lib_mkit_advertise.AdManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base of the com.box screens: a screen whose isSupportRxBus() is true gets each RxBus AdRxEvent in
 * onRxEvent, on the main thread, while it exists.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Subscription rxSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isSupportRxBus()) {
            rxSubscription = RxBus.getDefault().toObservable(AdRxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxEventSubscriber<AdRxEvent>() {
                        @Override
                        protected void onEvent(AdRxEvent event) {
                            onRxEvent(event);
                        }
                    });
        }
    }

    protected boolean isSupportRxBus() {
        return false;
    }

    /** A screen's interstitial place ("ad_show_interstitial", params, place) shows a full-screen ad. */
    protected void onRxEvent(AdRxEvent event) {
        if ("ad_show_interstitial".equals(event.getAction())) {
            AdManager.showAd(null, this, event.getAdPosition(), 0);
        }
    }

    /** Leaves this screen for the main screen. */
    protected void backToMain() {
        LoginRouter.toMain(this, false, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
