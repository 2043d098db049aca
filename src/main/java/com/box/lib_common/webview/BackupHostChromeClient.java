/*
 * Watches the titles of pages loaded in a WebView. When a title looks like an error page, it shows
 * the backup-host UI in the container and reports a "switchToBackUp" event. It does nothing for
 * empty titles.
 */
package com.box.lib_common.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_common.report.ClickReport.ReportBuilder;

public class BackupHostChromeClient extends WebChromeClient {

    private Context context;
    private ViewGroup container;
    private WebView webView;

    public BackupHostChromeClient(Context context, ViewGroup container, WebView webView) {
        this.context = context;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        DebugUtils.Logd("tag_webview", "onReceivedTitle,title is " + title);

        if (!TextUtils.isEmpty(title)) {
            // Matching is a case-sensitive substring test. "Error 404" matches, but "error" alone
            // does not, and any title that merely contains "500" also triggers the switch.
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("Webpage not available") || title.contains("找不到网页") || title.contains("网页无法打开")) {
                // The null check is on the webView passed to the constructor, while the URL in the
                // message is read from the callback's own view.
                if (webView != null) {
                    BackupHostHelper.showBackupHost(context, container, "url is " + view.getUrl() + ",msg is" + title);

                    new ReportBuilder()
                            .setContext(context)
                            .report("webview_exception", "switchToBackUp", "url is " + view.getUrl() + ",msg is" + title);
                }
            }
        }
    }

}
