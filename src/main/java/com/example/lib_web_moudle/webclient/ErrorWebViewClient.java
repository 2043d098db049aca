/*
 * Logs WebView load failures and tests whether a failed request was for a page rather than a
 * static file. Both callbacks call super first. They then log whatever details the running SDK
 * level provides, and on newer levels they treat a URL whose last path segment has no dot as a
 * page, so app.js is excluded but index is not. onReceivedError further narrows this to main-frame
 * requests whose path contains /earnMoney or starts with /game, and logs a marker. isNullOrEmpty
 * keeps the last-segment lookup from running on a path with no segments.
 */
package com.example.lib_web_moudle.webclient;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.example.lib_common_moudle.log.LogUtils;

import java.util.Collection;
import java.util.List;

public class ErrorWebViewClient extends WebViewClient {
    /**
     * Treats null and empty alike, so callers need one check before reading the last element.
     */
    public boolean isNullOrEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Log details depend on the SDK level: getDescription needs API 23 (M), and the request
        // URL is read from API 21 (LOLLIPOP) up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.debug("dove_webview",
                    "onReceivedError,url is " + request.getUrl() + ",msg is " + error.getDescription().toString());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogUtils.debug("dove_webview",
                    "onReceivedError,url is " + request.getUrl() + ",msg is " + error.toString());
        } else {
            LogUtils.debug("dove_webview", "onReceivedError,msg is " + error.toString());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean forMainFrame = request.isForMainFrame();

            if (forMainFrame && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldShowBackup = false;

                // 非静态资源的 /earnMoney 或 /game 页面出错时提示备用域名
                Uri url = request.getUrl();
                List<String> list = url.getPathSegments();
                // Example: /game/index ends in index and starts with /game, so it qualifies.
                // /game/main.js ends in main.js and is skipped, and /a/earnMoney/tasks qualifies
                // by containment.
                if (url.getPath() != null && !isNullOrEmpty(list) && !list.get(list.size() - 1).contains(".")) {
                    if (url.getPath().contains("/earnMoney") || url.getPath().startsWith("/game")) {
                        shouldShowBackup = true;
                    }
                }

                if (shouldShowBackup) {
                    LogUtils.debug("dove_webview", "showBackUpHost");
                }
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        // The reason phrase and request URL are logged only from API 21 up; older levels log the
        // response's toString.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogUtils.debug("dove_webview",
                    "onReceivedHttpError,url is " + request.getUrl() + ",msg is "
                            + errorResponse.getReasonPhrase());
        } else {
            LogUtils.debug("dove_webview", "onReceivedHttpError," + errorResponse.toString());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean shouldShowBackup = false;

            // 仅处理非静态资源的页面请求
            Uri url = request.getUrl();
            List<String> list = url.getPathSegments();
            // Uses the same dot test as onReceivedError, but without the main-frame or path-prefix
            // filters.
            shouldShowBackup =
                    url.getPath() != null && !isNullOrEmpty(list) && !list.get(list.size() - 1).contains(".");
            if (shouldShowBackup) {
                errorResponse.getStatusCode();
            }
        }

    }
}
