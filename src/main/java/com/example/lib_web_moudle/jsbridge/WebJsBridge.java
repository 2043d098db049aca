/*
 * Exposes methods to page JavaScript through @JavascriptInterface, letting a web page hosted in a
 * CommonBaseActivity navigate the app, read device and session data, share, email, start purchases
 * and clear the cache. Most calls take an Object whose toString is parsed as a JSON object with
 * fastjson, and a null parse result makes the call do nothing. WebView runs these methods off the
 * UI thread, so the ones that build dialogs, toasts or purchase flows post that work with
 * runOnUiThread. The three URL fields are built once from AppConfig.webBaseUrl and let push route
 * known web pages to native screens.
 */
package com.example.lib_web_moudle.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.app_sdk.R;
import com.example.lib_common_base.widget.NetworkUtils;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.utils.CacheCleaner;
import com.example.lib_common_moudle.utils.DeviceIds;
import com.example.lib_common_moudle.utils.DeviceInfo;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_novel_library.gppay.GpPay;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.example.lib_web_moudle.dialog.CustomAlertDialog;
import com.gy.library.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class WebJsBridge {
    CommonBaseActivity activity;
    private String chapterUrlPrefix;
    private String bookDetailUrlPrefix;
    private String storeUrl;
    /**
     * Time in milliseconds of the last accepted googlePay call; googlePay compares against it to
     * drop repeats within one second.
     */
    private long lastGooglePayTime;
    public WebJsBridge(CommonBaseActivity activity) {
        this.activity = activity;
        // If webBaseUrl is B, chapter links match by containing B/chapter, detail links by
        // containing B/book/detail?bookId=, and the store only by equalling B/store.
        chapterUrlPrefix = AppConfig.webBaseUrl + "/chapter";
        bookDetailUrlPrefix = AppConfig.webBaseUrl + "/book/detail?bookId=";
        storeUrl = AppConfig.webBaseUrl + "/store";
    }

    @JavascriptInterface
    public void back(Object o){
        activity.finish();
    }

    @JavascriptInterface
    public void clearCache(Object o){
        // The dialog is built on the UI thread. Confirm clears the cache through
        // confirmClearCache, and cancel only dismisses.
        activity.runOnUiThread(() -> {
        CustomAlertDialog dialogHelper = new CustomAlertDialog(activity, true);
        dialogHelper.setTitle(R.string.setting_clear_cache);
        dialogHelper.setMessage(R.string.clear_cache_confirm);
        dialogHelper.setConfirmButton(activity.getString(R.string.clear), view -> confirmClearCache(dialogHelper, view));
        dialogHelper.setCancelButton(activity.getString(R.string.cancel), view -> dialogHelper.dismiss());
        });
    }

    /**
     * The cache is cleared before the dismiss and the toast, so the toast appears only after
     * clearCache has returned.
     */
    private void confirmClearCache(CustomAlertDialog dialogHelper, View view) {
        CacheCleaner.clearCache(activity);
        dialogHelper.dismiss();
        ToastUtils.show(activity, activity.getString(R.string.clear_up));
    }

    @JavascriptInterface
    public void email(Object o){
        JSONObject jsonObject = JSON.parseObject(o.toString());
        if(jsonObject != null){
            String email = jsonObject.getString("email");
            sendEmail(activity,email);
        }
    }

    /**
     * Uses ACTION_SENDTO with a mailto: URI and wraps it in a chooser; any exception from starting
     * it is caught and only printed.
     */
    public void sendEmail(Context context, String email) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("plain/text");
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void pushWeb(Object o){
        LogUtils.debug("dove_web","pushWeb--"+o.toString());
        // The url stays empty when parsing gives null. The intent names an explicit browser class,
        // so the page opens outside this app.
        JSONObject jsonObject = JSON.parseObject(o.toString());
        String url = "";
        if(jsonObject != null){
            url = jsonObject.getString("url");
        }
        Uri webpage = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, webpage);
        launchBrowser.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
        activity.startActivity(launchBrowser);
    }

    @JavascriptInterface
    public void push(Object o){
        LogUtils.debug("dove_web","push--"+o.toString());
        JSONObject jsonObject = JSON.parseObject(o.toString());
        if(jsonObject != null){
            String url = jsonObject.getString("url");
            if (!TextUtils.isEmpty(url)) {
                // Checks run in order: chapter prefix by containment, detail prefix by
                // containment, store by exact match. Anything else, including an empty url or a
                // chapter url whose parse throws, falls through to the generic web page.
                if(url.contains(chapterUrlPrefix)){
                    try {
                        Uri uri = Uri.parse(url);
                        String bookId = uri.getQueryParameter("bookId");
                        // Example: B/chapter/42?bookId=7 gives conditionStr B/chapter/42,
                        // chapterId 42 and bookId 7. A url without '?' makes indexOf return -1,
                        // substring throws, and the catch lets it fall through to gotoWebPage.
                        String conditionStr = url.substring(0,url.indexOf("?"));
                        String chapterId = conditionStr.substring(conditionStr.lastIndexOf("/")+1,conditionStr.length());
                        ReadUtils.startRead(activity, bookId, chapterId);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(url.contains(bookDetailUrlPrefix)){
                    Uri uri = Uri.parse(url);
                    String bookId = uri.getQueryParameter("bookId");
                    RouterUtils.gotoBookDetails(activity, bookId);
                    return;
                }else if(url.equals(storeUrl)){
                    RouterUtils.gotoStore(activity);
                    return;
                }
            }
            RouterUtils.gotoWebPage(activity, url, "Push");
        }
    }

    /**
     * Puts app, device and session values into a flat map and returns it as a JSON string for the
     * page. The stored user id falls back to "-1" and the login type to "9" when unset.
     */
    public String buildHeaders(Context context){
        Map<String,String> headers = new HashMap<>();
        headers.put("Mk-Appname"      ,AppConfig.appName);
        headers.put("Mk-Version"        ,AppConfig.versionName);
        headers.put("Mk-Dist-Channel-Id"        ,AppConfig.channelId);
        headers.put("Mk-Device-Id"      , DeviceIds.getDid());
        headers.put("Mk-Lang"           ,"0");
        headers.put("Mk-Os"             ,"2");
        headers.put("Mk-IP"             , NetworkUtils.getIpAddress(context));
        headers.put("Mk-User-Id"        ,SpHelper.getString("novel_uuid", "-1"));
        headers.put("Mk-Os-Version"     , DeviceInfo.getOsVersion());
        headers.put("Mk-AppId"          ,AppConfig.appId);
        headers.put("Mk-Pmanu"          , Build.MANUFACTURER);
        headers.put("Mk-Pmodel"         ,DeviceInfo.getModel());
        headers.put("Mk-Aaid"           , DeviceIds.getAdid());
        headers.put("MK-LoginType"      ,SpHelper.getString("novel_login_type", "9"));
        return JSON.toJSONString(headers);
    }

    /**
     * 商店分享 whatsapp
     * @param o
     */
    @JavascriptInterface
    public void shareWhatsapp(Object o){
        JSONObject jsonObject = JSON.parseObject(o.toString());
        if(jsonObject != null){
            String text = jsonObject.getString("text");
            shareToWhatsapp(activity, text);
        }
    }

    /**
     * The intent is limited to one package. If that app is absent, startActivity throws
     * ActivityNotFoundException and a toast is shown on the UI thread instead.
     */
    public void shareToWhatsapp(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(share);
        } catch (ActivityNotFoundException notFound) {
            activity.runOnUiThread(() -> ToastUtils.show(context, "Whatsapp have not been installed."));
        }
    }

    @JavascriptInterface
    public String getBaseOptions(Object o){
        // Returns the same JSON string as buildHeaders and also logs it.
        String headers = buildHeaders(activity);
        Log.d("getBaseOptions---", "getBaseOptions: " + headers);
        return headers;
    }

    @JavascriptInterface
    public String getPlatform(Object o){
        return "Android";
    }

    @JavascriptInterface
    public String getImmersed(Object o){
        return "1";
    }

    @JavascriptInterface
    public String getToken(Object o){
        return UserManager.getInstance().getToken();
    }

    @JavascriptInterface
    public String getDeviceID(Object o){
        return DeviceIds.getDid();
    }

    @JavascriptInterface
    public void logout(Object o){
        UserManager.getInstance().logout();
    }

    @JavascriptInterface
    public void login(Object o){
        RouterUtils.gotoLoginAward(activity, 101,"", RouterUtils.defaultTab);
    }

    /**
     * 跳转到Library
     * @param o
     */
    @JavascriptInterface
    public void goLibrary(Object o){
        // Passes tab index 0, then finishes this activity; goHome uses 1 and goMe uses 2 in the
        // same way.
        RouterUtils.gotoMainTab(activity, 0);
        activity.finish();
    }

    /**
     * 跳转到Home
     * @param o
     */
    @JavascriptInterface
    public void goHome(Object o){
        RouterUtils.gotoMainTab(activity, 1);
        activity.finish();
    }

    /**
     * 跳转到Me
     * @param o
     */
    @JavascriptInterface
    public void goMe(Object o){
        // Posts bottom_me_refresh on the default EventBus before switching to tab 2 and finishing.
        EventBus.getDefault().post(new Payload("bottom_me_refresh"));
        RouterUtils.gotoMainTab(activity, 2);
        activity.finish();
    }

    /**
     * 跳转到任意界面
     * @param o
     */
    @JavascriptInterface
    public void goActivity(Object o){
        try {
            JSONObject jsonObject = JSON.parseObject(o.toString());
            // The whole parsed object goes to RouterUtils.route. Parse or routing exceptions are
            // logged and swallowed.
            RouterUtils.route(activity, jsonObject);
        }catch (Exception e){
            Log.e("dove","NovelJsApi--goActivity--Exception");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void refreshLibrary(Object o){
        EventBus.getDefault().post(new Payload("refresh_library"));
    }

    /**
     * gp内购
     * @param o
     */
    @JavascriptInterface
    public void googlePay(Object o){
        // A call within 1000 ms of the last accepted one is ignored. For example, calls at t=0 and
        // t=600 start one purchase, and a third at t=1200 starts another. The timestamp is updated
        // before parsing, so an accepted call whose payload parses to null still blocks the next
        // second.
        if ((System.currentTimeMillis() - lastGooglePayTime) < 1000) {
            return;
        }
        lastGooglePayTime = System.currentTimeMillis();
        JSONObject jsonObject = JSON.parseObject(o.toString());
        if(jsonObject != null){
            String productId = jsonObject.getString("product_id");
            activity.runOnUiThread(() -> GpPay.startPay(activity, productId, false));
        }
    }
}
