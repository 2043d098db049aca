/*
 * Logs and reports WebView load failures and, for certain paths, shows the backup-host UI inside
 * the given container. onReceivedError handles connection-level failures and onReceivedHttpError
 * handles HTTP error responses. Each one first logs and reports with as much detail as the API
 * level allows, then runs a path check that decides whether to call
 * BackupHostHelper.showBackupHost.
 */
package com.box.lib_common.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_common.report.ClickReport.ReportBuilder;

public class BackupHostWebViewClient extends WebViewClient {


    private Context context;
    private ViewGroup container;


    public BackupHostWebViewClient(Context context, ViewGroup container) {
        this.container = container;
        this.context = context;
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        int version = Build.VERSION.SDK_INT;

        // From M the error's description text is reported. Between LOLLIPOP and M, the whole error
        // object's toString() is used instead.
        if (version >= Build.VERSION_CODES.M) {
            DebugUtils.Logd("tag_webview", "onReceivedError,url is " + request.getUrl() + ",msg is " + error.getDescription().toString());

            new ReportBuilder()
                    .setContext(context)
                    .report("webview_exception", "onReceivedError", "url is " + request.getUrl() + ",msg is " + error.getDescription().toString());
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {

            DebugUtils.Logd("tag_webview", "onReceivedError,url is " + request.getUrl() + ",msg is " + error.toString());

            new ReportBuilder()
                    .setContext(context)
                    .report("webview_exception", "onReceivedError", "url is " + request.getUrl() + ",msg is " + error.toString());

        } else {
            // Below LOLLIPOP the request accessors are not used, so the report carries no URL.
            DebugUtils.Logd("tag_webview", "onReceivedError,msg is " + error.toString());

            new ReportBuilder()
                    .setContext(context)
                    .report("webview_exception", "onReceivedError", "msg is " + error.toString());
        }

        DebugUtils.Logd("tag_webview", "Build.VERSION: " + version);

        if (version >= Build.VERSION_CODES.LOLLIPOP) {

            // Only main-frame failures can trigger the backup host. Subresource failures are just
            // logged and reported above.
            if (request.isForMainFrame()) {
                //无法连接 URL
                if (version >= Build.VERSION_CODES.M) {
                    Uri uri = request.getUrl();
                    DebugUtils.Logd("tag_webview", "uri.getPath():" + uri.getPath());

                    if (uri.getPath() != null) {
                        // Two-step test: the outer condition admits .js and .css files and some
                        // page endings, but the inner one also requires "/earnMoney", "/game" or
                        // "/inviteFriends" in the path. So "/game/app.js" switches hosts, while
                        // "/static/app.css" does not. Only the extension checks are lower-cased.
                        if (uri.getPath().toLowerCase().endsWith(".js") || uri.getPath().toLowerCase().endsWith(".css") || uri.getPath().endsWith("/earnMoney") || uri.getPath().endsWith("/game") || uri.getPath().endsWith("/game/home") || uri.getPath().contains("/inviteFriends")) {
                            //main frame 的静态资源错误
                            if (uri.getPath().contains("/earnMoney") || uri.getPath().contains("/game") || uri.getPath().contains("/inviteFriends")) {

                                DebugUtils.Logd("tag_webview", "showBackUpHost");
                                BackupHostHelper.showBackupHost(context, container, request.getUrl().toString());
                            }

                        }
                    }

                }

            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        int version = Build.VERSION.SDK_INT;

        // The "_5+" and "_5-" suffixes split the reports by whether the branch reads the request
        // URL and reason phrase.
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            DebugUtils.Logd("tag_webview", "onReceivedHttpError,url is " + request.getUrl() + ",msg is " + errorResponse.getReasonPhrase());

            new ReportBuilder()
                    .setContext(context)
                    .report("webview_exception", "onReceivedHttpError_5+", "url is " + request.getUrl() + ",msg is " + errorResponse.getReasonPhrase());

        } else {
            DebugUtils.Logd("tag_webview", "onReceivedHttpError," + errorResponse.toString());

            new ReportBuilder()
                    .setContext(context)
                    .report("webview_exception", "onReceivedHttpError_5-", errorResponse.toString());

        }


        DebugUtils.Logd("tag_webview", "Build.VERSION: " + version);


        // Unlike onReceivedError, there is no main-frame or M check here. An HTTP error on a
        // matching subresource, such as a 404 for "/game/app.js", also shows the backup host.
        if (version >= Build.VERSION_CODES.LOLLIPOP) {

            Uri uri = request.getUrl();
            DebugUtils.Logd("tag_webview", "uri.getPath():" + uri.getPath());

            if (uri.getPath() != null) {
                if (uri.getPath().toLowerCase().endsWith(".js") || uri.getPath().toLowerCase().endsWith(".css") || uri.getPath().endsWith("/earnMoney") || uri.getPath().endsWith("/game") || uri.getPath().endsWith("/game/home") || uri.getPath().contains("/inviteFriends")) {
                    if (uri.getPath().contains("/earnMoney") || uri.getPath().contains("/game") || uri.getPath().contains("/inviteFriends")) {
                        BackupHostHelper.showBackupHost(context, container, request.getUrl().toString());
                    }

                }
            }
        }
    }

}
