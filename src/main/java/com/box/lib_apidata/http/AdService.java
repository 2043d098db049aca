package com.box.lib_apidata.http;

import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.FloatingEntryBean;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

/** The award host's operation places. */
public interface AdService {
    @GET("api/ad/floating")
    Observable<BaseEntity<List<FloatingEntryBean>>> queryFloatingEntry();
}
