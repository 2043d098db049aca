/*
 * Runs a Single's work on the io scheduler and delivers results on the Android main thread.
 */
package com.example.lib_novel_sdk.view.cache;

import io.reactivex.SingleSource;

public class RxUtils {
    public static <T> SingleSource<T> applyIoMainSchedulers(io.reactivex.Single<T> source) {
        return source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
