package com.box.lib_apidata.http;

import rx.Subscriber;

/**
 * A request's subscriber: its answer goes to onResponse, a failure (or a fault in onResponse) to
 * onFailure.
 */
public abstract class DefaultSubscriber<T> extends Subscriber<T> {
    protected abstract void onResponse(T t);

    protected abstract void onFailure(Exception e);

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof Exception ? (Exception) e : new Exception(e));
    }

    @Override
    public void onCompleted() {
    }
}
