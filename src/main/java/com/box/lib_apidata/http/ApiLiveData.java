/*
 * Runs an RxJava request on the IO scheduler and posts its answer as the LiveData value on the
 * main thread: the mapped result on success, or null on failure. The failure is kept in a field
 * that observe's wrapper reads as each value is dispatched, so a LifecycleObserver gets onError
 * instead of null.
 */
package com.box.lib_apidata.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** A request's answer on the main thread: its value, or its failure for LifecycleObservers (onError). */
public class ApiLiveData<T> extends MutableLiveData<T> {
    /**
     * The last load's failure, or null after a success; it is set before setValue so the wrapper
     * sees it when the value is dispatched.
     */
    private Exception error;

    /** Runs the request; its answer (mapped) or failure becomes this value. */
    public <R> void load(Observable<R> request, rx.functions.Func1<R, T> map) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<R>() {
                    @Override
                    protected void onResponse(R r) {
                        error = null;
                        setValue(map.call(r));
                    }

                    @Override
                    protected void onFailure(Exception e) {
                        error = e;
                        setValue(null);
                    }
                });
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Observers that are not LifecycleObservers are registered as given and receive null on
        // failure.
        super.observe(owner, !(observer instanceof LifecycleObserver) ? observer : t -> {
            if (error != null) {
                ((LifecycleObserver<?>) observer).onError(error);
            } else {
                observer.onChanged(t);
            }
        });
    }
}
