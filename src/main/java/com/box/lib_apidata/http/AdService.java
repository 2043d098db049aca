package com.box.lib_apidata.http;

import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.FloatingEntryBean;
import com.box.lib_apidata.entities.advertisement.RozAdBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The award host's ad services: the app's own (house) ads, the ad events the app reports, and the
 * operation places (floating entries).
 */
public interface AdService {
    @GET("api/ad/roz")
    Observable<List<RozAdBean>> getRozAds();

    @POST("api/ad/events")
    Observable<ResponseBody> reportAdEvents(@Body RequestBody events);

    @GET("api/ad/floating")
    Observable<BaseEntity<List<FloatingEntryBean>>> queryFloatingEntry();
}
