package com.box.lib_apidata.http;

import com.box.lib_apidata.entities.GlobalConfig;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The award host's settings the app reads at start.
 */
public interface ConfigService {
    @GET("api/config/global")
    Observable<GlobalConfig> getGlobalConfig(@Query("lang") String lang);
}
