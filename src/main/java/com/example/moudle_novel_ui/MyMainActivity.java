/*
 * Runs the app's main screen: a three-tab host, a top bar sized to the status bar and a library
 * "Remove" button, along with the start-up work around them. onCreate may show a cached start
 * popup, reports a first install once, starts a visitor login when nobody is logged in, and
 * handles push extras, install-referrer and deferred Facebook links that open a book in the
 * reader. onResume applies a tab index left in AppConfig and, at most every 30 seconds, re-syncs
 * user info and the stored FCM token. Events arriving through onRxEvent switch tabs, upload
 * reading time and update the Remove button, whose clicks post a refresh event.
 */
package com.example.moudle_novel_ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.app_sdk.R;
import com.example.lib_common_base.utils.screen.StatusBarUtils;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.executor.TaskRunner;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.lib_db_moudle.bean.SureResponse;
import com.example.lib_db_moudle.bean.BookDetailBean;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.example.lib_novel_sdk.view.cache.FileUtils;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.example.moudle_novel_ui.deeplink.DeepLinkUtils;
import com.example.moudle_novel_ui.ui.dialog.StartPopupDialog;
import com.example.moudle_novel_ui.utils.TwoDigitCountDownTimer;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserLoginListener;
import com.gy.library.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import bolts.AppLinks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.facebook.appevents.AppEventsLogger;
import com.box.lib_common.report.ReportHelper;

@Route(path = "/app/activity/mainactivity")
public class MyMainActivity extends CommonBaseActivity {
    // 自定义Tab容器
    protected MyFragmentTabHost mTabHost;
    /**
     * Time in ms of the last accepted Remove click. It starts at 0, so the first click always
     * passes the 1000 ms check in doClickEvent.
     */
    private long clickTime;
    /**
     * This order fixes the tab indexes: 0 main, 1 content, 2 mine. The range check in changeTab
     * and the setCurrentTab(1) calls depend on it.
     */
    private final NovelTab mainTabs[] = {NovelTab.TAB_MAIN, NovelTab.TAB_CONTENT, NovelTab.TAB_MINE};
    protected LayoutInflater layoutInflater;
    /**
     * Back presses counted within the current 2000 ms window; onBackPressed exits when it reaches
     * two.
     */
    private int clickedBackCount = 0;
    private View topBar;
    private StartPopupDialog startPopupDialog;
    private CountDownTimer startPopupTimer;
    private TextView tvDeleteLibrary;
    /**
     * Static, so one countdown is shared by every instance of this activity. startCountTime
     * replaces it and onDestroy cancels it.
     */
    private static TwoDigitCountDownTimer limitedTimerUtil;

    /**
     * Time in ms of the last user sync, or of the visitor login started in onCreate. onResume
     * compares the current time against it.
     */
    private long refreshUserTime;

    private void resetBackCount() {
        clickedBackCount = 0;
    }

    /**
     * Uploads one reading-time record as a JSON body with bookId and readTime. The response is
     * only logged, so a failed upload is not retried.
     */
    private void addReadTime(String bookId, String readTime) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("bookId", bookId);
            jsonObject.addProperty("readTime", readTime);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("addReadTime", "addReadTime---------jsonObject Exception");
        }
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().addReadTime(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SureResponse>() {
                    @Override
                    public void onFailure() {
                        LogUtils.debug("addReadTime", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(SureResponse response) {
                        LogUtils.debug("addReadTime", "---------------》》 请求成功=>");
                    }
                });
    }

    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    /**
     * tabId is ignored and true is always returned, so MyFragmentTabHost lets every tab switch
     * through and hides the top bar on each one.
     */
    private boolean hideTopBar(String tabId) {
        topBar.setVisibility(View.GONE);
        return true;
    }

    private void handleDeepLink(String bookId, String chapter) {
        LogUtils.debug("initDeepLink", "【MainActivity】->initDeepLink->" + bookId);
        ReadUtils.startRead(mActivity, bookId, chapter);
    }

    private void onDeleteLibraryClick(View view) {
        doClickEvent(1);
    }

    /**
     * Accepts at most one click per 1000 ms. A click 500 ms after an accepted one returns early
     * and does not move clickTime. Only type 1 posts an event.
     */
    private void doClickEvent(int type) {
        if (System.currentTimeMillis() - this.clickTime < 1000) {
            return;
        }
        this.clickTime = System.currentTimeMillis();
        if (type == 1) {
            EventBus.getDefault().post(new Payload("refresh_delete_library"));
        }
    }

    /**
     * When logged in, fetches the user from the server. An id of 401 in the reply means the
     * session is no longer valid, so the user is logged out and sent to login. Otherwise the user
     * is cached, and the home gift refresh gets "1" for a VIP and an empty string otherwise. When
     * not logged in, a visitor login starts, and its success comes back here through syncUserInfo.
     */
    private void fetchUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getUserInfo())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BookDetailBean>() {
                        @Override
                        public void onFailure() {
                            LogUtils.debug("tag", "---------------》》 请求失败=>");

                        }

                        @Override
                        public void onSuccess(BookDetailBean userInfo) {
                            LogUtils.debug("tag", "---------------》》 请求成功=>");

                            if (userInfo != null && userInfo.getId() == 401) {
                                //请求接口未登录，退出登录
                                UserManager.getInstance().logout();
                                RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                            } else if (userInfo != null) {
                                //缓存用户信息
                                HomeBookCache.getInstance().saveUserInfo(userInfo);
                                //更新礼包
                                if (userInfo.isVip()) {
                                    EventBus.getDefault().post(new Payload("refresh_home_gift", new Object[]{"1"}));
                                } else {
                                    EventBus.getDefault().post(new Payload("refresh_home_gift", new Object[]{""}));
                                }
                            }
                        }

                    });
        } else {
            loginVisitor();
        }
    }

    /**
     * Logs a Facebook content-view event with the book id and a fixed content type, then turns
     * automatic app-event logging on.
     */
    private void fbEventLog(String bookId) {
        try {
            Bundle params = new Bundle();
            params.putString("fb_content_id", bookId);
            String contentType = "contentType";
            params.putString("fb_content_type", contentType);
            AppEventsLogger.newLogger(mActivity).logEvent("fb_mobile_content_view", params);
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    FacebookSdk.setAutoLogAppEventsEnabled(false);
                }
            };
            // This undoes the setAutoLogAppEventsEnabled(true) call above after 60000 ms.
            handler.postDelayed(runnable, 60000);//开启1分钟后再关闭
        } catch (Exception e) {
            LogUtils.debug("dove_fbEventLog", "eventFbPush Exception");
            e.printStackTrace();
        }
    }

    /**
     * Handles the current intent in order: a debug dump of its extras, then the app-link target
     * passed to dealTargetUrl (true ends the method), then push extras.
     */
    private void getIntentInfo() {
        // The extras dump runs only when the environment tag ends in ".111".
        if (AppConfig.environmentTag.endsWith(".111")) {
            if (getIntent().getExtras() != null) {
                for (String key : getIntent().getExtras().keySet()) {
                    LogUtils.debug("initDeepLink", key + "----" + getIntent().getExtras().get(key));
                }
            } else {
                LogUtils.debug("initDeepLink", "getIntent().getExtras() is null" + getIntent().getData());
            }
        }
        //trace
        if (dealTargetUrl(AppLinks.getTargetUrlFromInboundIntent(this, getIntent()))) return;
        //fcm
        if (getIntent().getExtras() != null) {
            // Push extras open the reader only when they carry bookId. The chapter falls back to
            // "1" when chapterIndex is absent or cannot be read.
            String chapterIndex = "1";

            if (getIntent().getExtras().keySet().contains("title")) {
                getIntent().getExtras().get("title");
            }
            if (getIntent().getExtras().keySet().contains("chapterIndex")) {
                try {
                    chapterIndex = String.valueOf(getIntent().getExtras().get("chapterIndex"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getIntent().getExtras().keySet().contains("picture")) {
                getIntent().getExtras().get("picture");
            }
            if (getIntent().getExtras().keySet().contains("bookId")) {
                String bookId = String.valueOf(getIntent().getExtras().get("bookId"));
                ReadUtils.startRead(mActivity, bookId, chapterIndex);
                // Emptying the extras after opening the book keeps a later getIntentInfo call on
                // this intent from opening the book again.
                getIntent().replaceExtras(new Bundle());
            }
        }
    }

    /**
     * 获取FCM token
     */
    private void getPhoneToken() {
        // The token arrives asynchronously. On failure it is only logged and nothing is uploaded.
        Log.w("initDeepLink", "getPhoneToken Fetching FCM registration token start");
        //Firebase Messaging Fetching FCM registration token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("initDeepLink", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        String token = task.getResult();
                        LogUtils.debug("initDeepLink", "FCM registration token received");
                        UserManager.getInstance().uploadFcmToken(token);
                    }
                });
    }

    /**
     * Visitor login outcomes: error and failure show the load-error view with codes 10000 and
     * 10001. Success syncs user info, posts "login_novel_success" and removes the loading view.
     */
    private void loginVisitor() {
        UserManager.getInstance().loginVisitor(new UserLoginListener() {
            @Override
            public void loginError() {
                showLoadErrorView(10000);
            }

            @Override
            public void loginFailed() {
                showLoadErrorView(10001);
            }

            @Override
            public void loginSuccess() {
                syncUserInfo();
                EventBus.getDefault().post(new Payload("login_novel_success"));
                hideLoadView();
            }
        });
    }

    /**
     * Stops any running countdown first so only one static timer writes to the views. The time is
     * passed to TwoDigitCountDownTimer unchanged.
     */
    public static void startCountTime(long time, TextView tvDay, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        stopCountTime();
        limitedTimerUtil = new TwoDigitCountDownTimer(tvDay, tvHour, tvMinute, tvSecond, time);
        limitedTimerUtil.start();
        Log.i("dove_time", "倒计时启动-" + time);
    }

    //无条件关闭定时器
    public static void stopCountTime() {
        if (limitedTimerUtil != null) {
            limitedTimerUtil.cancel();
            limitedTimerUtil = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("dove_life", "MyMainActivity-onRestart()");
        // Switches off the Facebook auto-logging that fbEventLog may have turned on, each time the
        // activity returns from being stopped.
        FacebookSdk.setAutoLogAppEventsEnabled(false);
    }

    private void syncUserInfo() {
        // There is no sync without a context. fetchUserInfo runs as a TaskRunner task rather than
        // on the caller's stack.
        if (mContext == null) return;
        TaskRunner.execute(() -> {
            fetchUserInfo();
        });
    }

    protected void changeTab() {
        Log.i("dove_life", "MyMainActivity-onRestart()=" + AppConfig.pendingTabIndex);
        // Applies a tab requested elsewhere through AppConfig. Only 0 to 2, the indexes of the
        // three tabs, are applied, and the value is then reset to -1 so it takes effect once. An
        // out-of-range value is left in place and ignored.
        int tabIndex = AppConfig.pendingTabIndex;
        if (tabIndex < 3 && tabIndex >= 0) {
            try {
                mTabHost.setCurrentTab(tabIndex);
            } catch (Exception e) {
                Log.d("dove_end", "MyMainActivity--changeTab---setCurrentTab--Exception");
                e.printStackTrace();
            }
            AppConfig.pendingTabIndex = -1;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // getTabItemView needs the inflater, and setView and setListener need mTabHost, topBar and
        // tvDeleteLibrary, so these lookups must run before those methods.
        this.layoutInflater = LayoutInflater.from(this);
        this.mTabHost = findViewById(android.R.id.tabhost);
        this.topBar = findViewById(R.id.ll_top_bar);
        this.tvDeleteLibrary = findViewById(R.id.tv_delete_library);
    }

    @Override
    public void onBackPressed() {
        // Each press schedules a reset 2000 ms later. Presses at 0 ms and 1500 ms reach a count of
        // 2 and exit. A second press at 2500 ms finds the count already reset by the first press's
        // timer, so it only shows the toast again.
        clickedBackCount++;
        if (clickedBackCount >= 2) {
            // System.exit(0) ends the whole process, not only this activity.
            finish();
            System.exit(0);
        } else {
            showToast("Please click BACK again to exit");
        }
        new Handler().postDelayed(() -> resetBackCount(), 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("dove_life", "MyMainActivity-onCreate()");
        // mTabHost is assigned in initView and its tabs are added in setView, so both must have
        // run before the setCurrentTab call below.
        hideTitleBar();
        // 设置tabs
        mTabHost.setCurrentTab(1);

        // The flag defaults to true, so the install event is reported on the first launch only.
        // The flag is then stored as false.
        if (SpHelper.getBoolean("first_install", true)) {
            ReportHelper.report(ReportHelper.buildEvent("install", mActivity.getLocalClassName(), "", null));
            SpHelper.saveBoolean("first_install", false);//埋点
        }

        // The loading view stays up until the visitor login succeeds. Error or failure replaces it
        // with the error view. Its success syncs the user, so the first resume does not sync (and
        // start a second visitor login while this one is on its way).
        if (!UserManager.getInstance().isLogin()) {
            showLoadView();
            loginVisitor();
            refreshUserTime = System.currentTimeMillis();
        }
        // The start popup needs both a cached item and an existing file at the path held in its
        // remark. The timer's onFinish shows it 1000 ms later.
        ItemsContainerBean.ItemsBean startPopItemsBean = HomeBookCache.getInstance().getItemsBean("sp_startpop_img");
        if (startPopItemsBean != null && FileUtils.pathExists(startPopItemsBean.getRemark())) {
            startPopupDialog = new StartPopupDialog(mActivity, startPopItemsBean);
            startPopupTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    startPopupDialog.show();
                }
            }.start();
        }
        initDeepLink();//专门处理deep link和广告的问题
    }

    /**
     * Collects book targets from each launch source: the intent, the install referrer and, on the
     * first run only, a deferred Facebook app link. The FCM token upload also starts here.
     */
    protected void initDeepLink() {
        //0、启动处理
        getIntentInfo();
        getPhoneToken();
        //2、gp广告来源
        DeepLinkUtils.listenForInstallReferrer(mActivity, (bookId, chapter) -> handleDeepLink(bookId, chapter));
        //3、fb广告来源
        boolean deepLink = Boolean.valueOf(SpHelper.getBoolean("sp_deep_link", true));
        //保留deepLink是为了，避免此deeplink会多次上报
        if (!deepLink) {
            Log.d("initDeepLink", "【MainActivity】->initDeepLink->deepLink is false return");
            return;
        }
        Log.d("initDeepLink", "【MainActivity】->initDeepLink->fb link----");
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(@Nullable AppLinkData data) {
                Log.d("initDeepLink", "App Link fetchDeferredAppLinkData URL: " + data);
                if (data != null) {
                    Uri url = data.getTargetUri();
                    Log.d("initDeepLink", "App Link fetchDeferredAppLinkData URL: " + url);
                    //非空代表为广告跳转过来的,跳转完页面后再上报
                    if (url != null) {
                        // The book is opened first and its content-view event is logged
                        // afterwards. goToTarge returns an empty string on any exception, and that
                        // string then goes to fbEventLog as the id.
                        String bookId = goToTarge(url);
                        fbEventLog(bookId);
                    }
                }
            }
        });
        // The flag is cleared as soon as the fetch is requested, not when it completes. A run that
        // gets no link data still stops later fetches.
        SpHelper.saveBoolean("sp_deep_link", false);
    }

    /**
     * Reads adid, adchannel, bookid and bookChapter from the link's query string, opens the reader
     * at that book and chapter, and records the ad source for the user. A parameter missing from
     * the link comes back as null.
     */
    protected String goToTarge(Uri url) {
        try {
            Log.d("MyMainActivity", "goToTarge-=-" + url);
            String adid = url.getQueryParameter("adid");
            String adchannel = url.getQueryParameter("adchannel");
            String bookid = url.getQueryParameter("bookid");
            String bookChapter = url.getQueryParameter("bookChapter");//章节
            Log.d("MyMainActivity", "goToTarge-toReadActivity");
            ReadUtils.startRead(mActivity, bookid, bookChapter);
            Log.d("MyMainActivity", "goToTarge-updateUserAdInfo");
            UserManager.getInstance().updateAdInfo(adid, adchannel, bookid);
            return bookid;
        } catch (Exception e) {
            Log.e("MyMainActivity", "goToTarge-Exception");
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and dismissing the popup here keeps its window from outliving the
        // activity.
        if (startPopupTimer != null) {
            startPopupTimer.cancel();
        }
        if (startPopupDialog != null) {
            startPopupDialog.dismiss();
        }
        stopCountTime();
        Log.i("dove_life", "MyMainActivity--onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("onNewIntent", "onNewIntent执行了");
        if (intent != null) {
            // setIntent makes getIntent return the new intent, which getIntentInfo reads.
            setIntent(intent);
            if (intent.getExtras() != null) {
                intent.getExtras().clear();
            }
            getIntentInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("dove_life", "MyMainActivity-onResume()");
        // The pending tab is applied on every resume, before the sync throttle check below can
        // return.
        changeTab();
        // User sync is throttled to once every 30000 ms. refreshUserTime starts at 0, so the first
        // resume syncs unless onCreate started a visitor login. For example, a resume 20 s after a
        // sync skips it.
        if (System.currentTimeMillis() - refreshUserTime < 30000) {
            return;
        }
        syncBackInfo();
        refreshUserTime = System.currentTimeMillis();
    }

    /**
     * Runs the user sync. A separate TaskRunner task re-uploads the FCM id stored under sp_fcm_id
     * when one is saved.
     */
    protected void syncBackInfo() {
        syncUserInfo();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                //向后台报上fcm id
                String fcm = SpHelper.getString("sp_fcm_id", "");
                if (!TextUtils.isEmpty(fcm)) {
                    UserManager.getInstance().uploadFcmToken(fcm);
                }
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setView() {
        super.setView();
        // FragmentTabHost must be set up with a fragment manager and the content container before
        // tabs are added, so this call must come before createFragment.
        this.mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        createFragment();//添加各tab的fragment

        // The cast requires topBar's parent to be a LinearLayout. The bar's height becomes the
        // status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        topBar.setLayoutParams(layoutParams);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Every tab click goes through hideTopBar, which always allows the switch.
        this.mTabHost.setOnTabClickListener(tabId -> {
            return hideTopBar(tabId);
        });

        this.tvDeleteLibrary.setOnClickListener(view -> {
            onDeleteLibraryClick(view);
        });
    }

    @Override
    public void onRxEvent(Payload event) {
        // Events are handled by name: jump_discover selects tab 1, read_duration uploads args[0]
        // as the book id and args[1] as the read time, and the two library events show or hide the
        // Remove button.
        switch (event.getName()) {
            case "jump_discover":
                mTabHost.setCurrentTab(1);
                break;

            case "read_duration":
                //阅读时长
                Object[] args = event.getArgs();
                String bookId = args[0].toString();
                String readTime = args[1].toString();
                LogUtils.debug("RX_READ_DURATION", "RX_READ_DURATION=" + bookId + "+++++++" + readTime);
                addReadTime(bookId, readTime);
                break;
            case "show_library_delete":
                if (tvDeleteLibrary.getVisibility() != View.VISIBLE) {
                    tvDeleteLibrary.setVisibility(View.VISIBLE);
                }
                int count = event.getCount();
                // With items selected, the label shows the count in red; a count of 3 gives
                // "Remove(3)". Zero or less shows a plain grey "Remove".
                if (count > 0) {
                    tvDeleteLibrary.setTextColor(Color.parseColor("#FF3636"));
                    tvDeleteLibrary.setText("Remove(" + count + ")");
                } else {
                    tvDeleteLibrary.setTextColor(Color.parseColor("#949494"));
                    tvDeleteLibrary.setText("Remove");
                }
                break;
            case "hide_library_delete":
                tvDeleteLibrary.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returning false lets getIntentInfo go on to the push extras. Returning true ends
     * getIntentInfo right after this check.
     */
    protected boolean dealTargetUrl(Uri targetUrl) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("dove_life", "MyMainActivity-onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("dove_life", "MyMainActivity--onStop");
        this.mTabHost.getTabContentView().destroyDrawingCache();
        // Tells listeners that the main screen has stopped.
        EventBus.getDefault().post(new Payload("stop_main"));
    }

    // 创建Fragment
    protected void createFragment() {
        // Each tab gets its NovelTab tag and fragment class. The index i is passed so the
        // indicator reads the same array entry.
        int size = mainTabs.length;
        for (int i = 0; i < size; ++i) {
            NovelTab main_tab = mainTabs[i];
            TabHost.TabSpec localTabSpec = this.mTabHost.newTabSpec(main_tab.tag).setIndicator(this.getTabItemView(i));
            this.mTabHost.addTab(localTabSpec, main_tab.fragmentClass, null);
        }
    }

    // 返回Tab的view
    protected View getTabItemView(int index) {
        // The indicator shows the tab's icon and title and is inflated without a parent.
        View view = this.layoutInflater.inflate(R.layout.main_tab_indicator, null);
        ((ImageView) view.findViewById(R.id.main_tab_indicator_imageview)).setImageResource(this.mainTabs[index].iconRes);
        ((TextView) view.findViewById(R.id.main_tab_indicator_textview)).setText(this.mainTabs[index].title);
        return view;
    }
}
