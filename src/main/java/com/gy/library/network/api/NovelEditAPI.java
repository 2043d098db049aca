/*
 * Retrofit declarations for the comment service, built by RetrofitClient.getEditApi against the
 * separate edit base URL.
 */
package com.gy.library.network.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NovelEditAPI {

    @GET("/rozcomment/user/pageBookComment")
    Observable<ResponseBody> getComments(@Query("bid") String bid, @Query("charid") String charid, @Query("pagenumber") int pagenumber, @Query("limit") String limit);

    /**
     * Same path as getComments, differing only by the extra pcid query parameter; pagenumber is a
     * primitive int and is always sent.
     */
    @GET("/rozcomment/user/pageBookComment")
    Observable<ResponseBody> getReplyComments(@Query("bid") String bid, @Query("pcid") String pcid, @Query("charid") String charid, @Query("pagenumber") int pagenumber, @Query("limit") String limit);

    @GET("/rozcomment/user/delComments")
    Observable<String> deleteComment(@Query("cid") String cid);

    /**
     * Same GET path as deleteComment with pcid added; Retrofit drops a null pcid from the URL,
     * which makes the two calls identical.
     */
    @GET("/rozcomment/user/delComments")
    Observable<String> deleteBackComment(@Query("cid") String cid, @Query("pcid") String pcid);


    //评论
    @POST("/rozcomment/user/queryInsertBookAndChapterComment")
    Observable<String> submitComment(@Body JsonObject jsonObject);
}
