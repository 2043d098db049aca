package com.example.lib_common_moudle;

import android.content.Context;

import com.example.app_sdk.R;

/**
 * The app's build constants and its runtime state that the modules share. The hosts come from the
 * settings in res/values/config.xml (init, at application start).
 */
public class AppConfig {
    public static final String SP_NAME = "novel_config";
    public static final String packageName = "com.box.ganhocasual3";
    public static final String PACKAGE_NAME = packageName;
    public static final String appId = packageName;
    public static final String appName = "ganhocasual3";
    public static final String versionName = "1.0.0";
    public static final String version = "100";
    public static final String environmentTag = versionName;
    public static final String schemeName = "novelapp";
    public static final String source = "android";
    public static final String GOOGLE_CLIENT_ID = "novel-google-client-id";

    /** Channel of this build; the list requests send it as their channel parameter. */
    public static final String channel = "googleplay";
    public static final String CHANNEL = channel;
    public static final String channelId = channel;
    public static final String newBooksParam = channel;
    public static final String homeBooksParam = channel;
    public static final String homeListParam = channel;
    public static final String libraryParam = channel;
    public static final String READ_HISTORY_PARAM = channel;
    public static final String HOME_ROMANCE_PARAM = channel;

    /** API host, without a trailing slash. */
    public static String BASE_URL = "";
    public static String baseUrl = "";
    /** Web pages host, without a trailing slash. */
    public static String webBaseUrl = "";
    public static String h5BaseUrl = "";
    public static String H5_BASE_URL = "";
    public static String WEB_HOST = "";
    public static String webUrl = "";
    /** Folder of the offline web bundle. */
    public static String offlineDir = "";

    public static String token = "";
    public static String SDK_DEVICE_ID = "";
    public static String PI_GAID = "";
    public static String PI_ADID = "";
    /** A main tab (0..2) asked for by RouterUtils.gotoMainTab; -1 when none is pending. */
    public static int pendingTabIndex = -1;

    public static void init(Context context) {
        BASE_URL = baseUrl = trimSlash(context.getString(R.string.api_base_url));
        webBaseUrl = h5BaseUrl = H5_BASE_URL = WEB_HOST = webUrl = trimSlash(context.getString(R.string.web_base_url));
        offlineDir = context.getFilesDir().getPath() + "/offline";
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
