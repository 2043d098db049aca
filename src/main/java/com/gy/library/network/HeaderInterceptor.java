/*
 * Adds the JSON content type, the cookie saved by CookieInterceptor, the user token, device ids
 * and app build details to each request it handles, then passes it down the chain. RetrofitClient
 * adds this interceptor before CookieInterceptor, so a cookie saved from one response goes out on
 * the next request. A failure further down the chain reaches callers as an IOException with a
 * fixed message.
 */
package com.gy.library.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.example.lib_common_base.widget.WidgetConfig;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.utils.DeviceIds;
import com.gy.library.user.UserManager;
import com.gy.library.util.PreferenceUtils;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp rejects a null header value, so a null token makes addHeader throw before the
        // request is sent.
        String token = UserManager.getInstance().getToken();

        Request.Builder builder = chain.request().newBuilder();

        // addHeader appends rather than replaces, so a header the request already has, such as
        // Content-Type from @Headers, ends up with two values.
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Cookie", PreferenceUtils.getString("Cookie", ""));

        builder.addHeader("model", "Android");
        builder.addHeader("AUTH-TOKEN", token);
        builder.addHeader("channel", AppConfig.channel);
        builder.addHeader("deviceid", "458d335b0e21d64d");
        builder.addHeader("did", DeviceIds.getDid());
        builder.addHeader("gaid", DeviceIds.getPreferredId());
        builder.addHeader("version", AppConfig.version);
        builder.addHeader("app_name", AppConfig.appName);

        builder.addHeader("Authorization", "Bearer " + token);
        //添加各种公共参数也可以放在这里
        //设置 请求头

        Request request = builder.build();

        //已保存 name 时，用原表单体重新构建请求
        // Only a request with a FormBody is rebuilt; one with no body (GET) or another body (JSON)
        // goes on as it is.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("name", "")) && request.body() instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            for (int i = 0, count = formBody.size(); i < count; i++) {
                formBuilder.add(formBody.name(i), formBody.value(i));
            }
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.post(formBody);
            request = requestBuilder.build();
        }
        WidgetConfig.log("request.url:==" + request.url().toString());
        // Any exception, not only IOException, is printed and rethrown as IOException, the only
        // checked type intercept may throw.
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("网络好像有问题哦～");
        }


    }
}
