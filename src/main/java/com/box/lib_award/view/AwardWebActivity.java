/*
 * Shows a rewards web page in a DSBridge WebView and links it to native features in both
 * directions. onCreate injects the route extras, binds the views, creates the login and award view
 * models, loads a rewritten URL and registers observers. Those observers send OTP results back to
 * the page through callHandler and show quick-read task results natively. The page reaches native
 * code in two ways: bridge methods on AwardJsBridge, and app-scheme links that AwardWebViewClient
 * intercepts. RxBus events arrive in onRxEvent. Shared fields link these paths: for example, a
 * showSDKAD link stores mRewards, and a later showpuzzlePopup event reads it to show the coin
 * popup.
 */
package com.box.lib_award.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.Constants;
import com.box.lib_apidata.entities.LoginStatus;
import com.box.lib_apidata.entities.advertisement.RozAdBean;
import com.box.lib_apidata.entities.award.TaskConfig;
import com.box.lib_apidata.entities.award.TaskDone;
import com.box.lib_apidata.entities.feed.NewsFeedItem;
import com.box.lib_apidata.entities.otp.OtpBean;
import com.box.lib_apidata.http.LifecycleObserver;
import com.box.lib_apidata.utils.CheckUtils;
import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_apidata.utils.L;
import com.box.lib_apidata.utils.NetWorkChoice;
import com.box.lib_apidata.utils.ObjectUtils;
import com.box.lib_apidata.utils.SharedPrefStrListUtil;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_award.R;
import com.box.lib_award.bridge.BaseJsApi;
import com.box.lib_award.helper.AwardHelper;
import com.box.lib_award.helper.BaseAwardWebViewClient;
import com.box.lib_award.viewmodel.AwardMeViewModel;
import com.box.lib_common.base.BaseActivity;
import com.box.lib_common.browser.BaseOptionsUtils;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.pedometer.StepCounterHelper;
import com.box.lib_common.pedometer.StepSyncHelper;
import com.box.lib_common.report.ClickReport;
import com.box.lib_common.report.PageReport;
import com.box.lib_common.report.ReportHelper;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_common.taskhelp.QuickReadTaskRequest;
import com.box.lib_common.utils.AppUtils;
import com.box.lib_common.utils.CoinFormatUtils;
import com.box.lib_common.utils.LoadingDialogUtils;
import com.box.lib_common.utils.PermissionUtils;
import com.example.lib_common_base.util.screen.ScreenUtils;
import com.box.lib_common.utils.TaskPopupUtils;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.box.lib_common.utils.WebUrlHandler;
import com.box.lib_common.webview.BackupHostChromeClient;
import com.box.lib_common.widget.AwardNewGuidePopUtils;
import com.box.lib_common.widget.AwardTaskGuideAlert;
import com.box.lib_common.widget.CommonPopupWindow;
import com.box.lib_mkit_advertise.AdEventReporter;
import com.box.lib_mkit_advertise.AdManager;
import com.box.lib_social.share.ShareResultManager;
import com.box.lib_social.share.ShareUtilsNewHelper;
import com.box.module_mkit_login.store.OtpPrefs;
import com.box.module_mkit_login.viewmodel.LoginViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import wendu.dsbridge.DWebView;

@Route(path = "/award/awardwebactivity")
public class AwardWebActivity extends BaseActivity {
    private Activity mActivity;
    public static final int RESULT_CODE_QR_SCAN = 0xA1;//Scanning QR Code
    //record the last click time
    private long lastClickTime = 0L;
    /**
     * Holds the last URL that reached the app-scheme checks in shouldOverrideUrlLoading. URLs
     * consumed by WebUrlHandler never get here. onKeyDown passes it to leaveFaq on back presses.
     */
    private String mUrl;
    /**
     * Created in initView and replaced with a new dialog each time the page starts an OTP send or
     * check. The OTP observers and the loading RxBus events act on whichever dialog is current.
     */
    private Dialog mLoading;
    private String mphoneNumber;
    /**
     * Set from the rewards query parameter of a showSDKAD link. The showpuzzlePopup event later
     * parses it as an int.
     */
    private String mRewards;
    private Context mContext;
    /**
     * Injected route extras. mAwardUrl is rewritten in initView before loading, and the rewritten
     * value is reported in onDestroy.
     */
    @Autowired
    public String mAwardUrl;//Loading URL
    @Autowired
    public String mPageName;
    @Autowired
    public String flagForm;
    /**
     * Checked by QuickReadTaskRequest in checkFrom and used for the click tag. showAdInGroup sets
     * it to null.
     */
    @Autowired(name = "qrParameter")
    public String mQRParameter;
    @BindView(R.id.mm_award_web)
    DWebView webView; //The web page displays the window.
    @BindView(R.id.progress_h5)
    ProgressBar mProgressH5; //Web page progress bar
    @BindView(R.id.cover_h5_error)
    FrameLayout mCoverH5Error;
    /**
     * Fullscreen video state. It is non-null only between onShowCustomView and hideCustomView, and
     * onBackPressed checks customView first.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    private FrameLayout fullscreenContainer;
    /**
     * Match-parent params, reused both for the fullscreen video inside its container and for the
     * container on the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Appended to the app's files directory to build the WebView database path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private LoginViewModel loginViewModel;
    private AwardMeViewModel awardMeViewModel;
    /**
     * Stops coinsPopup from stacking popups. It is cleared by the popup's close button and by any
     * key press in onKeyDown.
     */
    private boolean isShowingPopup = false;
    private Unbinder bind;
    /**
     * Timestamps taken in onCreate and onDestroy to report how long the page stayed open.
     */
    private long mStartTime, mEndTime;

    /**
     * These stay -1 unless the route supplies them. They are forwarded to
     * TaskPopupUtils.checkPushPopup.
     */
    @Autowired
    public int ptype = -1;

    @Autowired
    public int atype = -1;


    /**
     * 刷新web页
     */
    private void asyncRefresh() {
        // Runs on every onResume, so the page refreshes its data each time the activity returns to
        // the front. The null check covers calls after onDestroy.
        if (webView != null) {
            webView.callHandler("asyncRefresh", null, null);
            Log.d("asyncRefresh", "asyncRefresh: ");
        }
    }

    /**
     * Registered as the ad loader for quick-read tasks. Clearing mQRParameter first means later
     * getClickTag calls in the quick-read observer receive null.
     */
    private void showAdInGroup(ViewGroup viewGroup) {
        mQRParameter = null;
        AdManager.showNativeAd(viewGroup, this, 55, 0);
    }

    /**
     * 判断二维码扫描结果
     */
    private void checkFrom() {
        // This first part runs on every call, so a login repeats the quick-read check. The task is
        // requested only when a task id can be extracted.
        if (QuickReadTaskRequest.getInstance().isQuickReadTask(mQRParameter, this)) {
            String taskId = QuickReadTaskRequest.getInstance().getTaskId(mQRParameter);
            if (!TextUtils.isEmpty(taskId)) {
                awardMeViewModel.getTaskDone(taskId);
            }
            QuickReadTaskRequest.getInstance().setAdLoader(viewGroup -> showAdInGroup(viewGroup));
        }
        if (awardMeViewModel.getmQuickReadTask().hasObservers()) {
            return; // run again after a login: the observers below are already in place
        }
        // Each task result is shown in a guide alert, and then a click tag derived from the
        // current mQRParameter is reported.
        awardMeViewModel.getmQuickReadTask().observe(this, new LifecycleObserver<TaskDone>() {
            @Override
            protected void onDataChanged(@Nullable TaskDone data) {
                QuickReadTaskRequest.getInstance().showTaskResult(data, new AwardTaskGuideAlert(AwardWebActivity.this));
                String logTag = QuickReadTaskRequest.getInstance().getClickTag(mQRParameter);
                awardMeViewModel.quickReadclick(logTag);
            }

            @Override
            protected void onError(Exception e) {
            }
        });


        // Result of sendPhoneNumber, which AwardJsBridge.sendVerifyCode starts. The loading dialog
        // is closed first, and the page is always told the outcome through the verificationResult
        // handler.
        loginViewModel.getmPhoneNumState().observe(this, new LifecycleObserver<OtpBean>() {
            @Override
            protected void onDataChanged(@Nullable OtpBean otpBean) {
                LoadingDialogUtils.dismiss(mLoading);
                Log.e("发送验证码返回", JSON.toJSONString(otpBean));
                if (otpBean != null) {
                    // Only the exact status MESSAGE_SENT counts as success. Any other status,
                    // including null, is sent to the page as false and shown as a toast, with a
                    // fallback text when the status is empty.
                    if (TextUtils.equals(otpBean.getSmsStatus(), "MESSAGE_SENT")) {
                        // The pin id saved here is what checkVerifyCode later reads from OtpPrefs.
                        // A code check therefore needs a successful send first.
                        OtpPrefs.savePhoneNumber(mContext, mphoneNumber);
                        String pid = otpBean.getPinId();
                        OtpPrefs.savePinId(mContext, pid);
                        webView.callHandler("verificationResult", new Object[]{"sendPhonenum", Boolean.TRUE});
                        ClickReport.ReportBuilder reportBuilder = new ClickReport.ReportBuilder();
                        reportBuilder.setAction("otp_send");
                        reportBuilder.setExtra(pid);
                        reportBuilder.setStatus("0");
                        reportBuilder.setTimestamp(System.currentTimeMillis());
                        reportBuilder.with(mContext).send();
                    } else {
                        webView.callHandler("verificationResult", new Object[]{"sendPhonenum", Boolean.FALSE});
                        ToastUtils.show(mContext, TextUtils.isEmpty(otpBean.getSmsStatus()) ? "send sms error" : otpBean.getSmsStatus());
                    }
                }
            }

            @Override
            protected void onError(Exception e) {
                webView.callHandler("verificationResult", new Object[]{"sendPhonenum", Boolean.FALSE});
                ToastUtils.show(mContext, e.getMessage());
            }
        });


        // Result of sendVerifyCode on the view model, which AwardJsBridge.checkVerifyCode starts
        // with the stored pin id.
        loginViewModel.getmVerifyState().observe(this, new LifecycleObserver<OtpBean>() {
            @Override
            protected void onDataChanged(@Nullable OtpBean otpBean) {
                LoadingDialogUtils.dismiss(mLoading);
                Log.e("验证验证码返回", JSON.toJSONString(otpBean));
                // A null bean or an unverified result both go to the failure branch, so the page
                // gets false in either case.
                if (otpBean != null && otpBean.isVerified()) {
                    String phoneNumber = "+" + otpBean.getMsisdn();
                    webView.callHandler("verificationResult", new Object[]{"checkVerifyCode", Boolean.TRUE});
                    ToastUtils.show(mContext, "bind success");
                } else {
                    webView.callHandler("verificationResult", new Object[]{"checkVerifyCode", Boolean.FALSE});
                    ToastUtils.show(mContext, "check verifyCode failed");
                }
            }

            @Override
            protected void onError(Exception e) {
                webView.callHandler("verificationResult", new Object[]{"checkVerifyCode", Boolean.FALSE});
                ToastUtils.show(mContext, e.getMessage());
            }
        });


    }

    private void checkNetWork() {
        // Checked only when this is called, from initView and retryLoad. The error cover does not
        // follow later changes in connectivity.
        if (NetWorkChoice.isNetworkAvailable(mContext)) {
            mCoverH5Error.setVisibility(View.GONE);
        } else {
            mCoverH5Error.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 重试加载
     */
    private void retryLoad(View v) {
        // Hiding the WebView before reload lets onProgressChanged show it again once progress
        // passes 30. Calling checkNetWork last shows the cover again if the device is still
        // offline.
        webView.setVisibility(View.GONE);
        mCoverH5Error.setVisibility(View.GONE);
        webView.reload();
        checkNetWork();

    }


    private void friendsActivitiesShare(Object data) {
        if (data != null) {
            // Expects a JSON object with the keys key, taskList and findApp. Missing keys read as
            // null.
            JSONObject jsonObject = JSON.parseObject(data.toString());
            String shareTitle = jsonObject.getString("key");
            String taskList = jsonObject.getString("taskList");
            String findApp = jsonObject.getString("findApp");
            // The stored invite code is appended to the download URL. When none is saved, the bare
            // download URL is shared.
            String inviteCode = SharedPrefUtil.getString(mContext, "inviteCode", "");
            String url = Constants.DOWNLOAD_APK_URL + inviteCode;
            // Builds title, blank line, optional task list, app text, then the link. For example,
            // key Join, no taskList and findApp Get app give "Join\n\nGet app\n\n" followed by the
            // URL. A null findApp is appended as the text null.
            StringBuilder sb = new StringBuilder();
            sb.append(shareTitle).append("\n\n");
            if (!TextUtils.isEmpty(taskList)) {
                sb.append(taskList).append("\n\n");
            }
            sb.append(findApp).append("\n\n");
            sb.append(url);
            ShareUtilsNewHelper.shareText(this,sb.toString());
        }
    }


    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        // Returns early when no fullscreen view is showing, so a duplicate hide from both
        // onHideCustomView and onBackPressed does nothing.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        // The container was added to the decor view in onShowCustomView, so it is removed from
        // there.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        // Fields are cleared before the callback, so onBackPressed goes back to navigation and a
        // new onShowCustomView is accepted.
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }


    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    @Override
    protected void onRxEvent(AdRxEvent event) {
        // Most cases return, so the base handler sees only user_guide_result and unmatched
        // actions. The loading cases check isShowing, which avoids showing or dismissing the
        // dialog twice.
        switch (event.getAction()) {
            case "Rx_stop_loading":
                if (mLoading != null && mLoading.isShowing()) {
                    LoadingDialogUtils.dismiss(mLoading);
                }
                return;
            case "Rx_start_loading":
                if (mLoading != null && !mLoading.isShowing()) {
                    LoadingDialogUtils.show(mLoading);
                }
                return;
            case "Rx_off_dialog":
                return;
            case "Rx_puzzle_video_rewards":
                return;
            case "Rx_video_ad_h5_callback":// video ad complete callback js
                if (webView != null) {
                    webView.callHandler("videoAdCb", event.getParams(), null);
                    Log.d("rxbus", "AwardWebActivity-videoAdCb");
                }
                return;
            // Uses mRewards from the last showSDKAD link. Nothing happens if none was stored, and
            // a non-numeric value makes parseInt throw here.
            case "showpuzzlePopup"://show coins popup
                if (!TextUtils.isEmpty(mRewards)) {
                    coinsPopup(Integer.parseInt(mRewards));
                }

                return;
            // Runs checkFrom again. The quick-read request is repeated, while the hasObservers
            // guard stops a second set of observers.
            case "login_success_award":
                //login success
                checkFrom();
                return;
            // Expects LoginStatus data that wraps a TaskConfig. A null at either level skips the
            // guide.
            case "user_guide_result":
                LoginStatus loginStatus = (LoginStatus) event.getData();
                if (loginStatus != null) {
                    TaskConfig taskConfig = (TaskConfig) loginStatus.getData();
                    if (taskConfig != null) {
                        TaskPopupUtils.showTaskGuide(this, awardMeViewModel, taskConfig);
                    }
                }
                // Unlike the other cases this one breaks, so the event also reaches
                // super.onRxEvent.
                break;
            case "ad_impression":
                // Only impressions for position 55 count, the same position showAdInGroup uses for
                // quick-read ads.
                if (event.getAdPosition() == 55) {
                    QuickReadTaskRequest.getInstance().onAdImpression();
                }

                return;
            default:
                break;
        }
        // Reached only by user_guide_result and by actions not listed above.
        super.onRxEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before initView, which reads mAwardUrl and flagForm.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_award_web);
        bind = ButterKnife.bind(this);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        awardMeViewModel = ViewModelProviders.of(this).get(AwardMeViewModel.class);
        // Keeps the keyboard hidden on entry, and resizes the window when it opens so page inputs
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
        // Start of the stay time that onDestroy reports.
        mStartTime = System.currentTimeMillis();
        TaskPopupUtils.checkPushPopup(this, awardMeViewModel, Constants.PUSH_POP_UP, ptype, atype);
        // Called after initView, because its observers call webView and use mContext, which
        // initView sets.
        checkFrom();


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // Resumes the WebView timers, then asks the page to refresh.
            asyncRefresh();
        }
        PageReport.onPageStart(mContext, mPageName, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        PageReport.onPageEnd(mContext, mPageName, true);
        // Syncs step data every time the page goes to the background.
        StepSyncHelper.sync(mContext, 0, true);
    }

    @Override
    public void onBackPressed() {
        // The order matters: close fullscreen video first, then step back in web history, and
        // leave the activity only when neither applies.
        if (customView != null) {
            hideCustomView();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            backToMain();
        }
    }

    @Override
    protected void onDestroy() {
        mEndTime = System.currentTimeMillis();
        ReportHelper.Event reporthelper = ReportHelper.newEvent();
        reporthelper.setName("award");
        reporthelper.put("awardUrl", mAwardUrl);
        reporthelper.put("flagForm", flagForm);
        // Integer division reports whole seconds. For example, 65400 ms gives 65.
        reporthelper.put("stay_time", (mEndTime - mStartTime) / 1000L);
        reporthelper.report();
        if (webView != null) {
            // Loads a blank page, clears history, detaches the view from its parent and destroys
            // it, then sets the field to null. Callbacks that check webView for null then do
            // nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Views are unbound after the WebView is torn down, and the base class is destroyed last.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press clears the popup guard, so coinsPopup can show again even if the popup was
        // not closed with its button.
        isShowingPopup = false;
        // Handles only back presses after an intercepted link was seen. The base onKeyDown still
        // runs, so onBackPressed also fires.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(mUrl)) {
            leaveFaq(mUrl);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void leaveFaq(String url) {
        // Reports leaving only when the exact URL matches the FAQ page. Otherwise an
        // interactive-ad page is told about the back press through clickBackButton.
        if (TextUtils.equals(url, Constants.ME_FAQ)) {
            ClickReport.ReportBuilder reportBuilder = new ClickReport.ReportBuilder();
            reportBuilder.with(this).sendEvent("leave_faq");
        } else if (mAwardUrl != null && mAwardUrl.contains(Constants.YMOBI_INTERACTIVEAD_URL)) {
            webView.callHandler("clickBackButton", null, null);
        }

    }

    /**
     * Shows or hides the status bar by toggling the fullscreen window flag.
     */
    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the mask. With FLAG_FULLSCREEN as the mask, 0 clears
        // fullscreen and the flag sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Load the WebView Profile
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // mContext and mActivity are set here, not in field initializers. Every later use depends
        // on initView running first in onCreate.
        mContext = this;
        mActivity = this;
        // Default loading dialog for RxBus start and stop events. The OTP bridge calls replace it.
        mLoading = LoadingDialogUtils.create(this);
        DebugUtils.Logd("roz_other", "activty on top " + AppUtils.isOnTop(mContext));
        // Step counting starts only for walk pages. On Android 10 and later it waits for the
        // activity-recognition request, and the callback starts the counter whatever status it
        // gets.
        if (mAwardUrl != null && mAwardUrl.contains("/walk")) {
            // Initialize the step counter
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtils.requestActivityRecognition(this, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void permissionCallBack(boolean status) {
                        StepCounterHelper.start(mContext);
                    }
                });
            } else {
                StepCounterHelper.start(this);
            }
        }
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The WebView database lives under the app's files directory in the webcache folder.
        String cacheDirPath = this.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webView.getSettings().setDatabasePath(cacheDirPath);
        mCoverH5Error.setOnClickListener(v ->
                retryLoad(v));
        checkNetWork();
        webView.setWebContentsDebuggingEnabled(true);
        // Placeholders in the URL are replaced before loading. shouldOverrideUrlLoading applies
        // the same two rewrites to each navigated URL.
        mAwardUrl = CheckUtils.replace_gaid(mAwardUrl, mContext);
        mAwardUrl = CheckUtils.replace_packagename(mAwardUrl);
        webView.loadUrl(mAwardUrl);
        Log.e("awardwebactivity", "url:" + (mAwardUrl == null ? "" : mAwardUrl));
        webView.setWebChromeClient(new AwardChromeClient());
        // Links go through AwardWebViewClient with the default ad strategy. Bridge calls go to
        // AwardJsBridge.
        AwardWebViewClient viewClient = new AwardWebViewClient(this, BaseAwardWebViewClient.DEFAULT_AD_STRATEGY);
        webView.setWebViewClient(viewClient);

        // A null namespace registers the bridge methods under their bare names for page calls.
        webView.addJavascriptObject(new AwardJsBridge(), null);


        // Reports the notification source only when the route supplied flagForm.
        if (!TextUtils.isEmpty(flagForm)) {
            ClickReport.ReportBuilder reportBuilder = new ClickReport.ReportBuilder();
            reportBuilder.with(mContext).sendEventWithValue("click_award_notify", flagForm);
        }
        ClickReport.ReportBuilder reportBuilder = new ClickReport.ReportBuilder();
        reportBuilder.with(mContext).sendEventWithValue("user_active", "2");
        // Compares the rewritten URL. Only an exact match with the withdraw page posts an
        // interstitial request for position 32.
        if (TextUtils.equals(mAwardUrl, Constants.WITHDRAW)) {
            RxBus.getInstance().post(new AdRxEvent("ad_show_interstitial", "", 32));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
    }


    /**
     * Chrome client that owns progress, alerts and fullscreen video. It passes the activity
     * context and the WebView to BackupHostChromeClient.
     */
    class AwardChromeClient extends BackupHostChromeClient {

        public AwardChromeClient() {
            super(mContext, null, webView);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once without showing a dialog, so page scripts continue
            // straight away.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The bar hides at exactly 100 and shows the current value otherwise.
            if (mProgressH5 != null) {//load progresss
                if (progress == 100) {
                    mProgressH5.setVisibility(View.GONE);
                } else {
                    mProgressH5.setVisibility(View.VISIBLE);
                    mProgressH5.setProgress(progress);
                }
            }
            if (webView != null) {
                // Shows the WebView again after retryLoad hid it. For example, progress 25 keeps
                // it hidden and 35 shows it.
                if (progress > 30 && webView.getVisibility() == View.GONE) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one fullscreen view is allowed. A second request is refused at once through its
            // callback.
            if (AwardWebActivity.this.customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The container goes on the decor view so it covers the whole window above the layout.
            // The status bar is hidden to fill the screen.
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            fullscreenContainer = new FullscreenContainer(AwardWebActivity.this);
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
            customView = view;
            setStatusBarVisibility(false);
            // Kept so that hideCustomView can tell the WebView that fullscreen has ended.
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {//Video full-screen preloading animation
            // Returns an empty full-size frame, so nothing is drawn while the video loads.
            FrameLayout loadingView = new FrameLayout(AwardWebActivity.this);
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return loadingView;
        }
    }

    /**
     * Intercepts page navigation: rewrites the URL, gives it to WebUrlHandler, then handles
     * app-scheme links before the base client.
     */
    class AwardWebViewClient extends BaseAwardWebViewClient {

        AwardWebViewClient(Activity activity, int advertisingStrategy) {
            super(activity, null, advertisingStrategy);
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Same placeholder rewrites as initView, so the handlers and mUrl see the rewritten
            // form.
            url = CheckUtils.replace_gaid(url, mContext);
            url = CheckUtils.replace_packagename(url);
            // When WebUrlHandler takes the URL, navigation stops and mUrl is left unchanged.
            if (WebUrlHandler.handle(AwardWebActivity.this, webView, url)) {
                return true;
            }
            Uri uri = Uri.parse(url);
            mUrl = url;
            Log.d("webview", url == null ? "" : url);
            // Only links whose scheme is the lower-cased app name and that have an authority are
            // handled here. The non-empty authority also keeps the later switch from receiving
            // null.
            if (TextUtils.equals(uri.getScheme(), Constants.APP_NAME.toLowerCase()) && !TextUtils.isEmpty(uri.getAuthority())) {
                long currentClickTime = System.currentTimeMillis();
                long elapsedTime = currentClickTime - lastClickTime;
                // Repeat taps within 500 ms are swallowed. lastClickTime is not updated for a
                // swallowed tap, so a tap at 300 ms is dropped and one at 600 ms after the
                // accepted tap passes.
                if (elapsedTime < 500L) {//fastClick 不走深链
                    return true;
                }
                lastClickTime = currentClickTime;
                // Any app link with showAd=1 also requests an interstitial at position 30 before
                // its own action.
                if (TextUtils.equals(uri.getQueryParameter("showAd"), "1")) {
                    RxBus.getInstance().post(new AdRxEvent("ad_show_interstitial", "", 30));//sdk_ad_show:30
                }
                // Behaves like the back button: report or notify through leaveFaq, then go back in
                // history or return to the main screen.
                if ("navigation.back".equals(uri.getAuthority())) {//调用这个方法返回键点击响应
                    leaveFaq(url);
                    if (AwardWebActivity.this.webView != null && AwardWebActivity.this.webView.canGoBack()) {
                        AwardWebActivity.this.webView.goBack();
                    } else {
                        backToMain();
                    }

                    return true;
                }
                String authority = uri.getAuthority();
                // Only showSDKAD is acted on. Other authorities fall through to the base client.
                switch (authority) {
                    case "showSDKAD": {
                        String location = uri.getQueryParameter("location");
                        mRewards = uri.getQueryParameter("rewards");
                        if (location != null && !location.isEmpty()) {
                            // A non-numeric location makes parseInt throw. The rewards value is
                            // stored first either way.
                            int adPos = Integer.parseInt(location);
                            AdManager.showSdkAd(null, mActivity, adPos, "", "", -1);
                        }
                    }
                }

            }

            return super.shouldOverrideUrlLoading(webView, url);
        }

    }

    /**
     * Black container for fullscreen video that consumes all touch events.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }


        /**
         * Consumes every touch, so touches do not reach views under the fullscreen video.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }


    /**
     * Methods that the page calls by name through DSBridge. Return values go back to the page as
     * the call result.
     */
    private class AwardJsBridge extends BaseJsApi {
        public AwardJsBridge() {
            super(mActivity);
        }

        @JavascriptInterface
        public List<String> getHistorySteps(Object msg) {
            // Reads the stored list from its end, so it returns at most the last seven entries in
            // reverse order. A list s0 to s9 gives s9 down to s3, and an empty list gives an empty
            // result.
            List<String> strFloatList = SharedPrefStrListUtil.getStrListValue(mContext, "seven_day_steps");
            List<String> strFloatListFinal = new ArrayList<>();
            int j = 0;// the num for counting
            for (int i = strFloatList.size() - 1; i >= 0; i--) {
                strFloatListFinal.add(strFloatList.get(i));
                j++;
                if (j >= 7) {
                    break;
                }
            }

            return strFloatListFinal;
        }

        /**
         * Record the newly joined user's invitation code
         *
         * @return the task result as JSON, if already available
         */
        @JavascriptInterface
        public String confirmInvite(Object msg) {
            // The builder is filled inside the addInviteCode callback and returned when this
            // method ends.
            StringBuilder tipsSB = new StringBuilder();
            if (msg != null) {
                JSONObject jsonObject = JSON.parseObject(msg.toString());
                String inviteCode = jsonObject.getString("inviteCode");

                //Extract whether to display the coin pop-up
                String showCoinPopup = jsonObject.getString("showCoinPopup");
                DebugUtils.Logd("popup", "【AwardWebActivity】->confirmInvite-> showCoinPopup is " + showCoinPopup);

                ClickReport.ReportBuilder reportBuilder = new ClickReport.ReportBuilder();
                reportBuilder.with(mContext).sendEvent("p_invite");
                DebugUtils.Logd("popup", "【AwardWebActivity】->addInviteCode-> APP_NAME is happyBox ");
                // Each successful result gets closeActivity set on its popup data before the popup
                // may be shown.
                AwardHelper.addInviteCode(AwardWebActivity.this, inviteCode, "", "", Constants.INVITE_FROM_MANUAL, taskResultDTO -> {
                    DebugUtils.Logd("popup", "【AwardWebActivity】->addInviteCode-> taskResultDTO is " + JSON.toJSONString(taskResultDTO));
                    tipsSB.append(JSON.toJSONString(taskResultDTO));
                    taskResultDTO.getTaskPopupDTO().setCloseActivity(true);
                    // A missing showCoinPopup counts as show. Only the value 1 or no value shows
                    // the popup.
                    if (showCoinPopup == null || showCoinPopup.equals("1")) {
                        AwardNewGuidePopUtils.showTaskPopup(AwardWebActivity.this, taskResultDTO, AwardWebActivity.this.getString(R.string.add_invite_code_popup), null);
                    }


                });
            }
            DebugUtils.Logd("popup", "【AwardWebActivity】->confirmInvite-> return is " + tipsSB.toString());
            return tipsSB.toString();
        }

        @JavascriptInterface
        public void sendVerifyCode(Object o) {
            DebugUtils.Logd("发送短信js", o == null ? "phoneNumber is null" : String.valueOf(o));
            // Accepts only a JSON object with a phoneNumber key. Text without a brace is stored in
            // mphoneNumber but sends nothing.
            if (o != null) {
                mphoneNumber = String.valueOf(o);
                if (o != null && mphoneNumber.contains("{")) {
                    JSONObject object = JSON.parseObject(mphoneNumber);
                    String phoneNumber = object.getString("phoneNumber");
                    mphoneNumber = phoneNumber;
                    mLoading = LoadingDialogUtils.create(mActivity);
                    LoadingDialogUtils.show(mLoading);
                    DebugUtils.Logd("发送短信js2", phoneNumber);
                    // The reply comes back through the getmPhoneNumState observer registered in
                    // checkFrom.
                    loginViewModel.sendPhoneNumber(phoneNumber);
                }
            }
        }

        @JavascriptInterface
        public String checkVerifyCode(Object o) {
            DebugUtils.Logd("验证短信js", o == null ? "mVerifyCode is null" : "mVerifyCode received");
            if (o != null) {
                String mVerifyCode = String.valueOf(o);
                String mPinId = OtpPrefs.getPinId(mContext);
                if (mVerifyCode != null && mVerifyCode.contains("{")) {
                    JSONObject object = JSON.parseObject(mVerifyCode);
                    String verifyCode = object.getString("mVerifyCode");
                    mLoading = LoadingDialogUtils.create(mActivity);
                    LoadingDialogUtils.show(mLoading);
                    DebugUtils.Logd("验证短信js2", verifyCode == null ? "verifyCode is null" : "verifyCode received");
                    loginViewModel.sendVerifyCode(mPinId, verifyCode);
                }
                // Returns the raw argument text, not the verification result, which arrives later
                // through verificationResult.
                return mVerifyCode;
            }
            // A null argument returns the text null, not a Java null.
            return "null";
        }


        @JavascriptInterface
        public String getBaseOptions(Object msg) {
            // Returns the common option string from BaseOptionsUtils straight to the page.
            String options = BaseOptionsUtils.getBaseOptions(mContext);
            L.d("getBaseOptions", "getBaseOptions: " + options);
            return options;
        }

        @JavascriptInterface
        public void shareRankList(Object msg) {
            if (msg != null) {
                // Expects nav, down and rannListShare keys. The result comes back through
                // onActivityResult with REQUEST_SHARE_RANK.
                JSONObject jsonObject = JSON.parseObject(msg.toString());
                String hrefUrl = jsonObject.getString("nav");
                String imgUrl = jsonObject.getString("down");
                String coins = jsonObject.getString("rannListShare");
                ShareUtilsNewHelper.shareRankList(AwardWebActivity.this, hrefUrl, coins, imgUrl);
            }
        }

        @JavascriptInterface
        public void remindFriend(Object msg) {
            // Both sharing entry points build the same text through friendsActivitiesShare.
            friendsActivitiesShare(msg);
        }

        @JavascriptInterface
        public void inviteMore(Object msg) {
            friendsActivitiesShare(msg);
        }

        @JavascriptInterface
        public String getTodaySteps(Object msg) {
            // Returns 200 when no step count has been stored yet.
            return SharedPrefUtil.getInt(mContext, "today_steps_new", 200) + "";
        }

        @JavascriptInterface
        public void adAction(Object msg) {
            if (msg != null) {
                JSONObject jsonObject = JSON.parseObject(msg.toString());
                String adPos = jsonObject.getString("adPos");
                String adId = jsonObject.getString("adId");
                String planId = jsonObject.getString("adKey");
                String actType = jsonObject.getString("actType");
                String adType = jsonObject.getString("adType");
                String landingUrl = jsonObject.getString("link");
                // Number parsing is inside the try. A missing or non-numeric adId, adType or adPos
                // drops the whole action with a log. The event is reported before the ad action
                // runs.
                try {
                    RozAdBean item = new RozAdBean();
                    item.setLocationId(adPos);
                    item.setAdId(Long.valueOf(adId));
                    item.setAdType(Integer.valueOf(adType));
                    item.setActType(actType);
                    item.setLandingUrl(landingUrl);

                    JSONArray array = AdEventReporter.getInstance().buildEvents("4", adId, planId, adPos, "0");
                    AdEventReporter.report(mContext, array, adId, landingUrl, null);
                    AdManager.handleAdAction(mActivity, item, planId, Integer.valueOf(adPos));
                } catch (Exception e) {
                    Log.e("adAction", "ad action dropped: " + msg, e);
                }
            }
        }

        @JavascriptInterface
        public void readHotArt(Object msg) {
            if (msg != null) {
                // Expects tid, atype, title, sourceId and afrom. getIntValue gives 0 when afrom is
                // absent.
                JSONObject jsonObject = JSON.parseObject(msg.toString());
                String tid = jsonObject.getString("tid");
                String atype = jsonObject.getString("atype");
                String title = jsonObject.getString("title");
                String sourceId = jsonObject.getString("sourceId");
                int from = jsonObject.getIntValue("afrom");

                NewsFeedItem newsFeedItem = new NewsFeedItem();
                newsFeedItem.setUuid(tid);
                // Empty atype or sourceId default to 0. A non-numeric value makes parseInt throw.
                newsFeedItem.setAtype(TextUtils.isEmpty(atype) ? 0 : Integer.parseInt(atype));
                newsFeedItem.setTitle(title);
                newsFeedItem.setSourceId(!TextUtils.isEmpty(sourceId) ? Integer.parseInt(sourceId) : 0);

                LoginRouter.openArticle(mContext, newsFeedItem, "stepart", 0, -1, from);
            }
        }

        @JavascriptInterface
        public void goBack() {

        }

    }

    /**
     * Share result callback, forwarded to the web page
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both share request codes go through the same handler, and its status is passed on to the
        // page.
        if (requestCode == ShareUtilsNewHelper.REQUEST_SHARE_TEXT) {
            ShareResultManager.getInstance().handleShareResult(this, 1, resultCode, -1, "", status -> whatAppShareStatus(status));

        } else if (requestCode == ShareUtilsNewHelper.REQUEST_SHARE_RANK) {
            ShareResultManager.getInstance().handleShareResult(this, 1, resultCode, -1, "", status -> whatAppShareStatus(status));
        }
    }

    /**
     * Share status callback
     */
    private void whatAppShareStatus(int shareStatus) {
        // Status 0 calls shareError and 1 calls shareSuccess. Other values are only logged.
        if (webView != null) {
            if (shareStatus == 0) {//share error
                webView.callHandler("shareError", null, null);
            } else if (shareStatus == 1) {//share succ
                webView.callHandler("shareSuccess", null, null);
            }
            Log.d("whatAppShareStatus", "asyncRefresh: " + shareStatus);
        }
    }

    /***
     * Coin reward popup
     */
    public void coinsPopup(int rewards) {
        try {
            // A second call while a popup is open does nothing.
            if (!isShowingPopup) {
                isShowingPopup = true;
                CommonPopupWindow popup = new CommonPopupWindow(AwardWebActivity.this);
                popup.setContentLayout(R.layout.reward_ad_common_popup);
                popup.setSize(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext));
                TextView tvAward = (TextView) popup.findView(com.box.lib_common.R.id.tv_award_count);
                TextView tvAwardRupee = (TextView) popup.findView(com.box.lib_common.R.id.tv_award_rs);
                TextView tvContinue = (TextView) popup.findView(com.box.lib_common.R.id.tv_continue);
                TextView tvTaskDes = (TextView) popup.findView(com.box.lib_common.R.id.tv_task_des);
                ImageView close = (ImageView) popup.findView(com.box.lib_common.R.id.iv_close_bottom);
                FrameLayout cpuAdLayout = (FrameLayout) popup.findView(com.box.lib_common.R.id.fl_ad_container);
                tvAward.setText("+" + rewards + " " + getString(R.string.popup_coins));
                tvContinue.setVisibility(View.GONE);
                // Float division keeps fractions. If the ratio resolves to 1000, then 500 coins
                // show as 0.5.
                float rupee = (float) rewards / ObjectUtils.getOrDefault(1000, Constants.coinRsRatio).intValue();
                tvAwardRupee.setText(" ≈ " + CoinFormatUtils.format(mContext, rupee));
                cpuAdLayout.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowingPopup = false;
                        popup.dismiss();
                    }
                });
                popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            // Any failure while building the popup sends an adPopError event. If it fails after
            // the guard was set, the guard stays true until a key press.
            ReportHelper.Event reporthelper = ReportHelper.newEvent();
            reporthelper.setName("adPopError");
            reporthelper.put("adid", "114");
            reporthelper.report();
        }
    }
}
