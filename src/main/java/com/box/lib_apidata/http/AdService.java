package com.box.lib_apidata.http;

import com.box.lib_apidata.entities.advertisement.RozAdBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The award host's ad services: the app's own (house) ads and the ad events the app reports.
 */
public interface AdService {
    @GET("api/ad/roz")
    Observable<List<RozAdBean>> getRozAds();

    @POST("api/ad/events")
    Observable<ResponseBody> reportAdEvents(@Body RequestBody events);
}
