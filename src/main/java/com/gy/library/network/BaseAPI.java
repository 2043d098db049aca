/*
 * Retrofit call that fetches any URL's body as a stream, unbuffered; the caller must close it.
 */
package com.gy.library.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseAPI {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
