package com.box.lib_apidata.http;

import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.Message;
import com.box.lib_apidata.entities.User;
import com.box.lib_apidata.entities.award.AwardMeUserBean;
import com.box.lib_apidata.entities.award.TaskDone;
import com.box.lib_apidata.entities.award.TaskResultDTO;
import com.box.lib_apidata.entities.otp.OtpBean;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** The award host's user services: profile, wallet, messages, tasks, invite codes, phone codes and shared articles. */
public interface AwardService {
    /** The user's award profile (invite code, name, avatar). */
    @GET("api/award/user")
    Observable<BaseEntity<User>> getUser();

    /** The "Me" page: wallet, check-in, grade. */
    @GET("api/award/me")
    Observable<BaseEntity<AwardMeUserBean>> getMeUser();

    @GET("api/award/message")
    Observable<BaseEntity<Message>> getMessage();

    @POST("api/award/task/done")
    Observable<BaseEntity<TaskDone>> taskDone(@Query("taskId") String taskId);

    /** Enters the inviter's code; a user can do so once. */
    @POST("api/award/invite")
    Observable<BaseEntity<TaskResultDTO>> addInviteCode(@Query("inviteCode") String inviteCode, @Query("from") String from);

    @POST("api/otp/send")
    Observable<OtpBean> sendPhoneNumber(@Query("phone") String phone);

    @POST("api/otp/verify")
    Observable<OtpBean> sendVerifyCode(@Query("pinId") String pinId, @Query("code") String code);

    /** Today's articles to share, or the ones the user shared. */
    @GET("api/award/articles")
    Observable<BaseEntity<List<JsonObject>>> getArticles(@Query("today") boolean today);

    @POST("api/award/articles/share")
    Observable<BaseEntity<TaskDone>> shareArticle(@Query("id") String id);
}
