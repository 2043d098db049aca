package com.box.lib_apidata.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The award host's services (RxJava 1), on the host set at start from res/values/config.xml.
 */
public class ApiClient {
    private static String baseUrl;
    private static Retrofit retrofit;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static ConfigService getConfigService(Context context) {
        return getRetrofit().create(ConfigService.class);
    }

    public static ApiService getService(Context context) {
        return getRetrofit().create(ApiService.class);
    }

    public static AdService getAdService(Context context) {
        return getRetrofit().create(AdService.class);
    }

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS).build())
                    .build();
        }
        return retrofit;
    }
}
