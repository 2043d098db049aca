package com.box.lib_apidata.http;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/** Observes a request's answer: onDataChanged with it, or onError when an ApiLiveData's request failed. */
public abstract class LifecycleObserver<T> implements Observer<T> {
    protected abstract void onDataChanged(@Nullable T data);

    protected abstract void onError(Exception error);

    @Override
    public void onChanged(T t) {
        onDataChanged(t);
    }
}
