/*
 * Retrofit declarations for the main book backend, built by RetrofitClient.getNovelApi against the
 * main base URL. Each method returns an RxJava Observable that makes the HTTP call when
 * subscribed. Gson turns the body into a bean type, while methods typed ResponseBody pass the raw
 * body on for the caller to parse. GET methods send their arguments as query parameters, and every
 * POST sends a JsonObject body that Gson writes as JSON.
 */
package com.gy.library.network.api;

import com.example.lib_db_moudle.bean.BookDetailBean;
import com.example.lib_db_moudle.bean.BookListsBean;
import com.example.lib_db_moudle.bean.CodeBean;
import com.example.lib_db_moudle.bean.CountBean;
import com.example.lib_db_moudle.bean.DataBean;
import com.example.lib_db_moudle.bean.HomeBookCategory;
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;
import com.example.lib_db_moudle.bean.HomeSectionBean;
import com.example.lib_db_moudle.bean.PageBean;
import com.example.lib_db_moudle.bean.LoginResultBean;
import com.example.lib_db_moudle.bean.SearchResultBean;
import com.example.lib_db_moudle.bean.StatsBean;
import com.example.lib_db_moudle.bean.SureResponse;
import com.example.lib_db_moudle.bean.ViewStateBean;
import com.example.lib_db_moudle.bean.WrapperBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NovelAPI {

    //首页 选项卡
    @GET("/api/home")
    Observable<Object> getHomeBooks(@Query("channel") String channel);



    //首页 选项卡 new
    @GET("/api/homeV4")
    Observable<ResponseBody> getHomeNewBooks(@Query("channel") String channel, @Query("size") Integer size);

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null, so bookId or
     * category may be null to omit it.
     */
    @GET("/api/home/recommend")
    Observable<BookListsBean> getReadEndRecommend(@Query("bookId") String bookId, @Query("category") String category);

    //获取用户信息
    @GET("/api/user/info")
    Observable<BookDetailBean> getUserInfo();

    @GET("/api/home/banners")
    Observable<ResponseBody> getBanner(@Query("display_section") String display_section);

    //获取阅读历史
    @GET("/api/user/history")
    Observable<PageBean> getReadHistory(@Query("channel") String channel);

    @GET("/api/user/library")
    Observable<HomeSectionBean> getBookLibrary(@Query("channel") String channel);


    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/login/facebook")
    Observable<LoginResultBean> fbLogin(@Body JsonObject jsonObject);

    //用户反馈
    @POST("/api/feedback/send")
    Observable<SureResponse> feedback(@Body JsonObject jsonObject);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST
    Observable<LoginResultBean> googleLogin(@Url String url, @Body JsonObject jsonObject);

    @GET("/api/user/wallet")
    Observable<StatsBean> getUserWallet();

    @GET("/api/recharge/config")
    Observable<SearchResultBean> getStores();

    @GET("/api/user/chapters")
    Observable<ResponseBody> getBookChapters(@Query("bookId") String bookId, @Query("channel") String channel);

    /** A chapter's text: {code 200, title, content, lock}, or code 402 while it is locked. */
    @GET("/api/chapter")
    Observable<ResponseBody> getChapter(@Query("bookId") String bookId, @Query("chapterId") String chapterId);

    //书籍详情
    @GET
    Observable<ResponseBody> getBookInfo(@Url String url, @Query("channel") String channel);

    @GET
    Observable<HomeBookCategory> getSearchBooks(@Url String url);

    /**
     * A POST can also carry query parameters: channel is appended to the /api/buy URL while the
     * purchase details go in the body.
     */
    @POST("/api/buy")
    Observable<DataBean> buyChapter(@Body JsonObject jsonObject, @Query("channel") String channel);

    //书籍添加至书库
    @POST("/api/user/library")
    Observable<ResponseBody> addBookLibrary(@Body JsonObject jsonObject);

    @POST("/api/user/library/delete-multiple")
    Observable<SureResponse> removeBookLibrary(@Body JsonObject jsonObject);

    @POST("/api/login/visitor")
    Observable<ResponseBody> visitorLogin(@Body JsonObject jsonObject);

    @GET("/api/books/guess-like")
    Observable<ResponseBody> getLikeBooks(@Query("bookId") String bookId, @Query("category") String category, @Query("channel") String channel);

    @POST("/api/recharge/addVoucher")
    Observable<SureResponse> addVoucher(@Body JsonObject jsonObject);

    //google支付成功上传
    @POST("/api/gpconsume")
    Observable<CountBean> paySuccess(@Body JsonObject jsonObject);

    /**
     * The same /api/user/info path is read by GET in getUserInfo and written by this POST.
     */
    @POST("/api/user/info")
    Observable<ViewStateBean> updateUserInfo(@Body JsonObject jsonObject);

    @POST("/api/sdkrecharge")
    Observable<WrapperBean> payQz(@Body JsonObject jsonObject);

    @POST("/api/gprecharge")
    Observable<CodeBean> createOrder(@Body JsonObject jsonObject);

    @POST("/api/readtime/add")
    Observable<SureResponse> addReadTime(@Body JsonObject jsonObject);

    /**
     * These three differ only in path; each takes the channel as a query parameter and returns the
     * same response type.
     */
    @GET("/api/homeRomance")
    Observable<HomeBooksNewResponse> getHomeRomance(@Query("channel") String channel);

    @GET("/api/homeNew")
    Observable<HomeBooksNewResponse> getHomeNewArrivals(@Query("channel") String channel);

    @GET("/api/homeWolf")
    Observable<HomeBooksNewResponse> getHomeWolf(@Query("channel") String channel);

    /**
     * page is a primitive int, so it is always sent, 0 included, while a null size is left out.
     * Example: page 2 with size "20" appends ?page=2&size=20 to the given URL.
     */
    @GET
    Observable<ResponseBody> getHomeCatagory(@Url String url, @Query("page") int page, @Query("size") String  size);

    @GET("/api/user/library/isInLib")
    Observable<ResponseBody> IsInLibrary(@Query("channel") String channel, @Query("bookId") String bookId);

    @POST("/api/user/event-tracking")
    Observable<String> pushPoint(@Body JsonObject jsonObject);

}
