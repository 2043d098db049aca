package com.box.lib_common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.rxbus.RxEventSubscriber;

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

    protected void onRxEvent(AdRxEvent event) {
    }

    @Override
    protected void onDestroy() {
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
