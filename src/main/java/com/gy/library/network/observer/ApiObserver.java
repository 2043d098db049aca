/*
 * Base RxJava observer that turns stream events into two callbacks: each item goes to onSuccess,
 * and an error, or an exception thrown by onSuccess, goes to onFailure. The Disposable received in
 * onSubscribe is kept in a field and disposed when the stream completes or fails.
 */
package com.gy.library.network.observer;

import android.text.TextUtils;

import com.example.lib_common_base.widget.WidgetConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 将回调分发的操作进行统一的处理
 */
public abstract class ApiObserver<T> implements Observer<T> {
    private Disposable disposable;


    @Override
    public void onComplete() {
        WidgetConfig.log("DefaultObservers---onComplete");
        disposable.dispose();
    }

    @Override
    public void onError(Throwable e) {
        WidgetConfig.log("DefaultObservers---onError");
        String errorMessage = e.getMessage();
        // Every error reaches onFailure, whether or not it has a message.
        onFailure();
        if(!TextUtils.isEmpty(errorMessage)){
            WidgetConfig.logError("onError:"+errorMessage);
        }
        disposable.dispose();
    }

    @Override
    public void onNext(T t) {
        WidgetConfig.log("DefaultObservers---onNext");
        // An exception from onSuccess is caught here rather than thrown back into the stream, so
        // the subclass sees it only as an onFailure call after the stack trace is printed.
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        WidgetConfig.log("DefaultObservers---onSubscribe");
        disposable = d;
    }

    /**
     * 成功的回调
     */
    public abstract void onSuccess(T t);


    /**
     * 失败的回调
     */
    public abstract void onFailure();


}
