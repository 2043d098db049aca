/*
 * Passes each request on unchanged and, unless the final path contains getStsOss, saves the
 * response's first Set-Cookie value in preferences under "Cookie", where HeaderInterceptor reads
 * it back for later requests.
 */
package com.gy.library.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.example.lib_common_base.widget.WidgetConfig;
import com.gy.library.util.PreferenceUtils;

public class CookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // The path comes from the network response's request, so after a redirect it is the final
        // URL's path; a response with no network part skips this check.
        if (response.networkResponse() != null && response.networkResponse().request() != null && response.networkResponse().request().url() != null) {
            //getStsOss 请求不处理 cookie
            String path = response.networkResponse().request().url().uri().getPath();
            if (!TextUtils.isEmpty(path) && path.contains("getStsOss")) {
                return response;
            }
        }
        //保存服务器返回的第一个 Set-Cookie
        if (!response.headers("Set-Cookie").isEmpty()) {
            List<String> cookies = new ArrayList<>();
            for (String header : response.headers("Set-Cookie")) {
                cookies.add(header);
            }
            // Only the first header is kept, and each response that carries Set-Cookie overwrites
            // the value saved before.
            if (cookies.size() > 0) {
                PreferenceUtils.putString("Cookie", cookies.get(0));
            }
            WidgetConfig.log("cookies-----" + cookies.size());
        }

        return response;

    }
}
