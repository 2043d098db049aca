/*
 * Holds one shared OkHttpClient and builds two Retrofit instances on it, one for the main base URL
 * and one for the edit base URL, each with Gson conversion and RxJava 2 Observables. setBaseUrl
 * and setEditBaseUrl must run before the matching getter, because Retrofit throws on a null base
 * URL. The apply helpers wrap an Observable for callers: they optionally bind it to an activity
 * lifecycle event, then move the work to the io scheduler and deliver results on the Android main
 * thread.
 */
package com.gy.library.network;

import com.gy.library.network.api.NovelAPI;
import com.gy.library.network.api.NovelEditAPI;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    private static String baseUrl;
    private static String editBaseUrl;

    /**
     * Both Retrofit instances share this client, so both use the same connection pool and the same
     * two interceptors.
     */
    private static OkHttpClient httpClient;

    /**
     * volatile so that the unlocked read in the getter sees a fully built instance published by
     * another thread.
     */
    static volatile Retrofit retrofit;

    static volatile Retrofit editRetrofit;

    static {
        // Interceptors run in the order added: HeaderInterceptor decorates the request first, and
        // on the way back CookieInterceptor sees the response before HeaderInterceptor does.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new CookieInterceptor())
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    /**
     * Retrofit needs a non-null base URL ending in '/'. NovelAPI paths start with '/', so they
     * resolve from the host root: with a base URL that has a /v1/ segment, /api/home still goes to
     * the host's /api/home.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    public static Retrofit getEditRetrofit() {
        Retrofit instance = editRetrofit;
        if (instance != null) {
            return instance;
        }
        synchronized (RetrofitClient.class) {
            if (editRetrofit == null) {
                editRetrofit = createRetrofit(editBaseUrl);
            }
        }
        return editRetrofit;

    }


    /**
     * Double-checked locking: once built, the fast path returns without a lock; the second null
     * check inside the lock keeps two racing threads from both building.
     */
    public static Retrofit getRetrofit() {
        Retrofit instance = retrofit;
        if (instance != null) {
            return instance;
        }
        synchronized (RetrofitClient.class) {
            if (retrofit == null) {
                retrofit = createRetrofit(baseUrl);
            }
        }
        return retrofit;

    }

    public static NovelEditAPI getEditApi() {
        return getEditRetrofit().create(NovelEditAPI.class);
    }

    public static NovelAPI getNovelApi() {
        return getRetrofit().create(NovelAPI.class);
    }


    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return applySchedulersOptional(observable, true);
    }

    /**
     * The lifecycle binding is applied only when both lifecycle and event are non-null; with
     * includeIo false the observable stays on the caller's threads.
     */
    public static <T> Observable<T> applyLifecycleSchedulers(Observable<T> observable, LifecycleProvider lifecycle, com.trello.rxlifecycle2.android.ActivityEvent event, boolean includeIo) {
        if (lifecycle != null && event != null) {
            observable = observable.compose(lifecycle.bindUntilEvent(event));
        }
        observable = observable.map(new Function<T, T>() {
            @Override
            public T apply(T t) throws Exception {
                return t;
            }
        });
        if (includeIo) {
            observable = observable.compose(ioToMainTransformer());
        }
        return observable;
    }

    public static <T> Observable<T> applySchedulersOptional(Observable<T> observable, boolean includeIo) {
        return applyLifecycleSchedulers(observable, null, null, includeIo);
    }

    public static <T extends String> Observable<T> applyStringSchedulers(Observable<T> observable) {
        return applyStringLifecycleSchedulers(observable, null, null, true);
    }

    public static <T extends String> Observable<T> applyStringLifecycleSchedulers(Observable<T> observable, LifecycleProvider lifecycle, com.trello.rxlifecycle2.android.ActivityEvent event, boolean includeIo) {
        if (lifecycle != null && event != null) {
            observable = observable.compose(lifecycle.bindUntilEvent(event));
        }
        observable = observable.map(new Function<T, T>() {
            @Override
            public T apply(T str) throws Exception {
                return str;
            }
        });
        if (includeIo) {
            observable = observable.compose(ioToMainTransformer());
        }
        return observable;
    }

    /**
     * Replaces the main instance at once; proxies already made by getNovelApi keep the old
     * Retrofit and its old URL.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        synchronized (RetrofitClient.class) {
            retrofit = createRetrofit(baseUrl);
        }
    }

    public static void setEditBaseUrl(String url) {
        editBaseUrl = url;
        synchronized (RetrofitClient.class) {
            editRetrofit = createRetrofit(editBaseUrl);
        }
    }

    /**
     * subscribeOn(io) runs the network call on a background thread, and observeOn(mainThread)
     * delivers results on the UI thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
