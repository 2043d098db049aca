package com.box.lib_common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_apidata.entities.feed.NewsFeedItem;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.router.RouterUtils;

/**
 * Where the com.box screens send the user: the app's screens by their ARouter paths (through
 * RouterUtils where it already has the way).
 */
public class LoginRouter {
    /** The login type the login screen is opened with. */
    public static int SOURCE_TAG = RouterUtils.defaultTab;
    public static int loginSource = SOURCE_TAG;

    /** The main screen, with the extras (a push's bookId) the activity was opened with; it reads neither the flag nor the splash's router id. */
    public static void toMain(Activity activity, boolean flag, String routerUuid) {
        RouterUtils.gotoMain(activity, activity.getIntent().getExtras());
    }

    /** The start screen, shown until the main screen has marked the install as done. */
    public static void toFirstLaunchPage() {
        ARouter.getInstance().build("/app/activity/startactivity").navigation();
    }

    /** The risk notice: the given page, else the web host's risk page for the reason. */
    public static void toRiskPage(String url, String reason) {
        startWebPage(TextUtils.isEmpty(url) ? AppConfig.WEB_HOST + "/risk?reason=" + reason : url, reason);
    }

    public static void login(Activity activity, int requestCode, String location, int loginType) {
        RouterUtils.gotoLoginAward(activity, requestCode, location, loginType);
    }

    public static void gotoLogin(Activity activity, int requestCode, String location, int loginType) {
        login(activity, requestCode, location, loginType);
    }

    /** An award (reward) H5 page. */
    public static void openH5(String url, String pageName) {
        ARouter.getInstance().build("/award/awardwebactivity").withString("mAwardUrl", url)
                .withString("mPageName", pageName).navigation();
    }

    /** A web page in the app's web screen. */
    public static void startWebPage(String url, String pageName) {
        RouterUtils.gotoWebPage(null, url, pageName);
    }

    public static void openUrl(Context context, String url) {
        RouterUtils.gotoWebPage(context, url, "");
    }

    /** The profile edit page, which holds the avatar. */
    public static void openAvatarEdit(Activity activity, int requestCode) {
        ARouter.getInstance().build("/web/commonwebactivity").withString("mWebUrl", AppConfig.WEB_HOST + "/account/edit")
                .withString("mPageName", "Push").navigation(activity, requestCode);
    }

    /** The feedback form; it takes no extras, so the type, content and source are not passed on. */
    public static void openFeedback(Context context, String type, String content, String source) {
        RouterUtils.gotoFeedback(context);
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.example.moudle_novel_ui.ui.activity.MeSettingActivity"));
    }

    /** An article is one of the app's books: its details page. */
    public static void openArticle(Context context, NewsFeedItem item, String from, int position, int channel, int source) {
        RouterUtils.gotoBookDetails(context, item.getUuid());
    }
}
