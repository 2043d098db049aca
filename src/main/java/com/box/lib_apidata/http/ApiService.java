package com.box.lib_apidata.http;

import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_common.entity.PushData;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The award host's services: the full-screen push to show now.
 */
public interface ApiService {
    @GET("api/push/fullscreen")
    Observable<BaseEntity<List<PushData>>> getFullScreen();
}
