package com.example.lib_novel_sdk.view.cache;

import io.reactivex.SingleSource;

public class RxUtils {
    public static <T> SingleSource<T> applyIoMainSchedulers(io.reactivex.h_2<T> source) {
        return source.o(io.reactivex.schedulers.a_2.c())
                .k(io.reactivex.i.b.a_2.a());
    }
}
