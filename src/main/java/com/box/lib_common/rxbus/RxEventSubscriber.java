package com.box.lib_common.rxbus;

import rx.Subscriber;

/**
 * A subscriber of RxBus events: each event goes to onEvent; the bus never completes.
 */
public abstract class RxEventSubscriber<T> extends Subscriber<T> {
    protected abstract void onEvent(T event);

    @Override
    public void onNext(T event) {
        onEvent(event);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
