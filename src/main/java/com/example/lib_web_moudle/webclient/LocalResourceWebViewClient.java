/*
 * Extends the error-logging client to serve some requests from files under AppConfig.offlineDir
 * and to turn links in the app's own scheme into native actions. shouldOverrideUrlLoading sends
 * scheme URLs that have an authority to handleAppUri and lets other URLs load normally.
 * shouldInterceptRequest maps the listed page paths to .html files, the listed API paths to .json
 * files, and any .js or .css path to the same relative file. It falls back to default handling
 * when the file is missing, a check fails or anything throws. The mode given at construction
 * affects only the push action.
 */
package com.example.lib_web_moudle.webclient;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.router.RouterUtils;
import com.gy.library.user.UserManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LocalResourceWebViewClient extends ErrorWebViewClient {
    // 拦截本地离线资源及应用自定义 scheme 的 WebViewClient
    public static int finishOnPushMode = 1; // 该模式下 push 且 isCanFinishPage=1 时关闭当前页面

    /**
     * Matched exactly; /home is served from offlineDir + "/home.html".
     */
    public static String[] offlineHtmlPaths = new String[] {
            "/home",
    };

    /**
     * Each listed API path P is served from offlineDir + P + ".json", for example /api/home/top-10
     * from offlineDir/api/home/top-10.json.
     */
    public static String[] offlineJsonPaths = new String[] {
            "/api/home/category-hot",
            "/api/home/top-10", "/api/home/carefully-chosen", "/api/books/guess-like", "/api/home/new-arrival",
    };

    private int mode;
    private Activity activity;

    public LocalResourceWebViewClient(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Resolves both paths canonically, which collapses .. segments and symlinks. The file then
     * must equal the base or start with the base plus a separator. Adding the separator stops a
     * sibling such as /data/offline2 from matching the base /data/offline. An empty offlineDir
     * string makes the root directory the base.
     */
    private static boolean isInsideOfflineDir(File file) throws IOException {
        String base = String.valueOf(AppConfig.offlineDir);
        File baseDir = new File(base.isEmpty() ? File.separator : base);
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    // 处理应用自定义 scheme 的路径，命令可以写在url的查询参数上
    public void handleAppUri(Uri uri) {
        // Read up front, but only the push case uses it.
        String isCanFinishPageQuery = uri.getQueryParameter("isCanFinishPage");
        // Switching on a null String throws, so callers must pass an authority;
        // shouldOverrideUrlLoading checks for one first. Unknown authorities match no case and do
        // nothing.
        switch (uri.getAuthority()) {
            case "login":
                RouterUtils.gotoLoginAward(activity, 101, "", RouterUtils.defaultTab);
                break;
            case "push":
                // 跳转到任意网页
                String url = uri.getQueryParameter("url");
                RouterUtils.gotoWebPage(activity, url, "Push");
                // The new page always opens first. This page is finished only when mode equals
                // finishOnPushMode and isCanFinishPage is exactly "1".
                if (mode == finishOnPushMode) {
                    if (TextUtils.equals("1", isCanFinishPageQuery)) {
                        activity.finish();
                    }
                }
                break;
            case "loginout":
                UserManager.getInstance().logout();
                break;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 这个逻辑决定权返回 true 则 webview 不加载这个页面
        Uri uri = Uri.parse(url);
        LogUtils.debug("dove_webview", "NovelWebViewClient," + url);
        if (TextUtils.equals(uri.getScheme(), AppConfig.appName.toLowerCase())
                && !TextUtils.isEmpty(uri.getAuthority())) {
            handleAppUri(uri);
            return true;
        }

        return false;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            Uri uri = Uri.parse(request.getUrl().toString());
            String path = uri.getPath();
            // A request with no path goes straight to default handling.
            if (path == null) {
                return super.shouldInterceptRequest(view, request);
            }

            // 判断本地离线资源是否存在
            for (String offlineHtmlPath : offlineHtmlPaths) {
                if (path.equals(offlineHtmlPath)) {
                    // An existing file is opened and passed to WebView as the response body
                    // stream; a missing file falls back to default handling.
                    File file = new File(AppConfig.offlineDir + path + ".html");
                    if (!file.exists()) {
                        return super.shouldInterceptRequest(view, request);
                    }
                    FileInputStream stream = new FileInputStream(file);
                    return new WebResourceResponse("text/html", "utf-8", stream);
                }
            }

            for (String offlineJsonPath : offlineJsonPaths) {
                if (path.equals(offlineJsonPath)) {
                    File file = new File(AppConfig.offlineDir + path + ".json");
                    if (!file.exists()) {
                        return super.shouldInterceptRequest(view, request);
                    }
                    FileInputStream stream = new FileInputStream(file);
                    return new WebResourceResponse("text/json", "utf-8", stream);
                }
            }

            // Any path ending in .js or .css is looked up, not only listed ones. The
            // canonical-path check therefore keeps a path with .. segments from resolving outside
            // offlineDir.
            if (path.endsWith(".js")) {
                File file = new File(AppConfig.offlineDir + path);
                if (!isInsideOfflineDir(file) || !file.exists()) {
                    return super.shouldInterceptRequest(view, request);
                }
                FileInputStream stream = new FileInputStream(file);
                return new WebResourceResponse("text/javascript", "utf-8", stream);
            }

            if (path.endsWith(".css")) {
                File file = new File(AppConfig.offlineDir + path);
                if (!isInsideOfflineDir(file) || !file.exists()) {
                    return super.shouldInterceptRequest(view, request);
                }
                FileInputStream stream = new FileInputStream(file);
                return new WebResourceResponse("text/css", "utf-8", stream);
            }
        } catch (Exception e) {
            // ignore
        }

        // Reached when nothing matched or an exception, such as an IOException from opening a
        // file, was swallowed; the request then loads normally.
        return super.shouldInterceptRequest(view, request);
    }
}
