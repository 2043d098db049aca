package com.box.lib_apidata.http;

import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.Feedback;
import com.box.lib_apidata.entities.GlobalConfig;
import com.box.lib_apidata.entities.UpdateResult;
import com.box.lib_common.entity.PushData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The award host's services: feedback, the update check, the global settings, the push switch, the
 * user's language, and the full-screen push to show now.
 */
public interface ApiService {
    @GET("api/feedback/list")
    Observable<BaseEntity<List<Feedback>>> getFeedBack();

    @POST("api/feedback/update")
    Observable<Void> updateFeedback(@Query("type") String type, @Query("content") String content, @Query("lang") String lang);

    /** The newer version for this channel, or no data when the app (its version header) is the latest. */
    @GET("api/app/update")
    Observable<BaseEntity<UpdateResult>> checkUpdate(@Query("channelId") String channelId, @Query("lang") String lang);

    @GET("api/config/global")
    Observable<GlobalConfig> getGlobalConfig(@Query("lang") String lang);

    @POST("api/user/push")
    Observable<Void> pushset(@Query("sw") String sw, @Query("lang") String lang);

    @POST("api/user/config")
    Observable<Void> updateUserConfig(@Query("lang") String lang, @Query("contentLang") String contentLang,
                                      @Query("flag") String flag, @Query("langType") String langType, @Query("net") String net);

    @GET("api/push/fullscreen")
    Observable<BaseEntity<List<PushData>>> getFullScreen();
}
