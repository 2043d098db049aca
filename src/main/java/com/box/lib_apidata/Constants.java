package com.box.lib_apidata;

import com.example.lib_common_moudle.AppConfig;

/**
 * The award side's settings: its H5 pages (on the host set at start from res/values/config.xml), the
 * invite download link, and values the server hands out at run time.
 */
public class Constants {
    public static String H5_HOST = "";
    public static String WITHDRAW, MAIN_ACCOUNT, ME_FAQ, ME_FRIENDEDLIST;
    /** The app's custom link scheme (lower-cased by its readers). */
    public static final String APP_NAME = AppConfig.appName;
    /** The shared invite link; the inviter's code follows. */
    public static final String DOWNLOAD_APK_URL = "https://play.google.com/store/apps/details?id=" + AppConfig.packageName + "&referrer=";
    public static final String ME_PAGE_BANNER_ADKEY = "me_page_banner";
    public static final String INVITE_FROM_MANUAL = "manual";
    public static final String PUSH_POP_UP = "push_pop_up";
    /** Path of the interactive-ad pages (an ad network's; none served here). */
    public static final String YMOBI_INTERACTIVEAD_URL = "/interactiveAd";
    /** Coins per rupee, from the user's wallet (null until known). */
    public static Integer coinRsRatio;
    public static String INVITE_LINKPATH, SHARE_URL, SMS_URL;
    public static int VIDEO_CACHE_SIZE;
    /** The receiver of a full-screen push's "View" (ScreenNotificationActivity) and that push's origin mark. */
    public static final String NotifPath = "com.box.lib_keeplive.screennotifi.NotifClickReceiver";
    public static final int PUSH_FROM_FULLSCREEN = 2;

    public static void init(String h5Host) {
        H5_HOST = h5Host;
        WITHDRAW = h5Host + "withdraw";
        MAIN_ACCOUNT = h5Host + "account";
        ME_FAQ = h5Host + "faq";
        ME_FRIENDEDLIST = h5Host + "friendsList";
    }
}
