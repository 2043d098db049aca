/*
 * Shows the launch screen, starts background work and decides where the app goes next. onCreate
 * sets the theme and full screen, posts reporting and script setup to a background task, injects
 * and saves pushData, requests the global config, loads a splash ad and schedules runnableDelay
 * for 1500 ms. The config response writes switches to shared preferences that redictactivity later
 * reads; sp_is_check_vpn decides whether a VPN check runs before routing to the first-launch page,
 * the main page or the risk page. The ad listener keeps the shown ad view and cancels the timer on
 * a click, and onDestroy drops all pending callbacks.
 */
package com.box.module_ganhocasual3.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.box.lib_apidata.consts.RouterConsts;
import com.box.lib_apidata.entities.GlobalConfig;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.http.DefaultSubscriber;
import com.box.lib_apidata.threadpool.BackgroundHandler;
import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_apidata.utils.LangUtils;
import com.box.lib_apidata.utils.PageConfigUtil;
import com.box.lib_apidata.utils.SharedPreKeys;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_award.helper.AwardHelper;
import com.box.lib_common.base.BaseActivity;
import com.box.lib_common.entity.PushData;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.report.ClickReport;
import com.box.lib_common.report.ReportHelper;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_common.utils.MainTabUtils;
import com.box.lib_common.utils.VpnUtils;
import com.box.lib_common.widget.AwardLoginGuidPopUtils;
import com.box.lib_mkit_advertise.AdManager;
import com.box.lib_mkit_advertise.rozAd.RozAdHelper;
import com.box.lib_mkit_advertise.splashAd.SplashAdManager;
import com.box.lib_mkit_advertise.splashAd.SplashMobView;
import com.box.module_ganhocasual3.R;
import com.box.module_ganhocasual3.viewmodel.SplashViewModel;

import java.util.UUID;

/**
 * This Activity not only contain splashview ,but also load data in background
 */
@Route(path = "/tappybox/activity/entrance")
public class SplashActivity extends BaseActivity {
    private static boolean ISFIRST = true;
    /**
     * Set by the splash-ad listener in initAd; runnableDelay redirects only when this is still
     * null or reports STATE_NO_AD.
     */
    SplashMobView mSplashMobView;
    /**
     * Created in onCreate on the main thread; it holds runnableDelay until it fires or onDestroy
     * clears it.
     */
    private Handler mHandler;
    /**
     * runnable delay time
     */
    private long delayTime = 1500;

    /**
     * jump to EntranceActivity delay time
     */
    private long toEntrancedelayTime = 100;

    /**
     * Filled by ARouter.getInstance().inject(this) in onCreate, which parses the "pushData" intent
     * extra; it stays null when no serialization service is registered.
     */
    @Autowired(name = "pushData")
    public PushData pushData;

    /**
     * Fires delayTime (1500 ms) after onCreate. When an ad view has arrived and its state is
     * anything other than STATE_NO_AD, this runnable does not redirect.
     */
    private Runnable runnableDelay = new Runnable() {
        @Override
        public void run() {
            if(mSplashMobView == null || mSplashMobView.getState() == SplashMobView.STATE_NO_AD){
               redictactivity();
            }
        }
    };
    private Runnable runnableAdDelay = ()-> {
        redirectFromAdDelay();
    };

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    protected void onRxEvent(AdRxEvent event) {

    }

    private void redirectFromAdDelay() {
        redictactivity();
    }

    /**
     * BackgroundTasks
     */
    private void initBackgroundTasks() {
        // Reports a launch event twice, once through a new ReportHelper session and once through
        // ClickReport. This runs in the task posted from onCreate, so it uses only the application
        // context.
        ReportHelper.Event session = ReportHelper.newSession();
        session.setEventName("fh");
        session.putParam("fh", "fh");
        session.report();

        new ClickReport.ReportBuilder().setContext(getApplicationContext()).report("fh", "1");
        AwardLoginGuidPopUtils.init(getApplicationContext());

        //Js script initialization
        initJs();

    }

    public void delayFbInitialization() {

    }

    /**
     * End the activity with a delay
     */
    private void delayToFinish() {
        // Adding FLAG_FORCE_NOT_FULLSCREEN undoes the FLAG_FULLSCREEN set in onCreate before the
        // window goes away; the check limits this to API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            window.setAttributes(params);
        }

        // Finishing 1000 ms after the route call lets the next screen start while this one still
        // covers the window. This Handler is not mHandler, so onDestroy does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Acquire General Configuration
     */
    private void getGlobalConfig() {
        DebugUtils.Logd("roz_other", "getGlobalConfig");

        // Requests the config for the content language. The call runs on the RxJava IO scheduler
        // and the result arrives on the main thread, so these writes can land before or after
        // redictactivity reads sp_is_check_vpn at the 1500 ms mark.
        ApiClient.getConfigService(mContext).getGlobalConfig(LangUtils.getContentLangCode(mContext)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<GlobalConfig>() {
                    @Override
                    protected void onResponse(GlobalConfig globalConfig) {
                        // A null config changes nothing, so every pref keeps its value from
                        // earlier launches.
                        if (null != globalConfig) {

                            // Everything below sits in one try, so an exception at any step, such
                            // as a malformed mainTabsOrder entry, skips every later setting in
                            // this response.
                            try {
                                // The value is stored as a string, and an empty or null value is
                                // stored as "0". redictactivity turns the VPN check on only for
                                // "1".
                                if (!TextUtils.isEmpty(globalConfig.checkvpn)) {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_is_check_vpn", globalConfig.checkvpn);
                                } else {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_is_check_vpn", "0");
                                }

                                // Only the exact string "1" stores true; null, empty or any other
                                // value stores false. The cloner and emulator flags below follow
                                // the same rule.
                                if (!TextUtils.isEmpty(globalConfig.checkDebug) && "1".equals(globalConfig.checkDebug)) {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), SharedPreKeys.SP_IS_CHECK_Debug, true);
                                } else {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), SharedPreKeys.SP_IS_CHECK_Debug, false);
                                }

                                if (!TextUtils.isEmpty(globalConfig.checkCloner) && "1".equals(globalConfig.checkCloner)) {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), "sp_is_check_cloner", true);
                                } else {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), "sp_is_check_cloner", false);
                                }

                                if (!TextUtils.isEmpty(globalConfig.checkEmulator) && "1".equals(globalConfig.checkEmulator)) {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), SharedPreKeys.SP_IS_CHECK_Emulator, true);
                                } else {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), SharedPreKeys.SP_IS_CHECK_Emulator, false);
                                }

                                // Both an empty value and "-1" clear the stored list to an empty
                                // string.
                                if (!TextUtils.isEmpty(globalConfig.cloners) && !"-1".equals(globalConfig.cloners)) {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_cloners", globalConfig.cloners);

                                } else {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_cloners", "");
                                }


                                // Any non-null value, even an empty one, is saved, and then
                                // rx_show_main is posted. This callback already runs on the main
                                // thread, so the post only defers the event until the current work
                                // ends.
                                if (globalConfig.mainTabsToHide != null) {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_main_tabs_to_hide", globalConfig.mainTabsToHide);

                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(() -> {
                                        RxBus.get().post(new AdRxEvent("rx_show_main", 0));
                                    });
                                }


                                // A null, empty or "-1" order clears the stored order. Otherwise
                                // each entry is put into MainTabUtils.tabPositions and
                                // PageConfigUtil.pageReflector; neither map is cleared first, so
                                // keys from earlier calls stay.
                                if (globalConfig.mainTabsOrder != null && !"".equals(globalConfig.mainTabsOrder) && !"-1".equals(globalConfig.mainTabsOrder)) {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_main_tabs_order", globalConfig.mainTabsOrder);

                                    //Store Configured Pages in Main Tab
                                    String[] array = globalConfig.mainTabsOrder.split(";");
                                    // The format is "name,position;name,position". For example
                                    // "home,0;video,2" maps home to 0 and video to 2; a single
                                    // entry such as "home,0" is mapped too.
                                    if (array != null && array.length > 0) {
                                        for (int i = 0; i < array.length; i++) {
                                            String temp = array[i];
                                            // For "home,0" arrayTemp is {"home","0"}. split drops
                                            // trailing empty strings, so "home" and "home," both
                                            // give one element and arrayTemp[1] throws; a
                                            // non-numeric position throws NumberFormatException.
                                            // Either way the catch below ends the whole update.
                                            String[] arrayTemp = temp.split(",");
                                            if (!TextUtils.isEmpty(arrayTemp[1])) {
                                                MainTabUtils.tabPositions.put(arrayTemp[0], Integer.valueOf(arrayTemp[1]));
                                                PageConfigUtil.pageReflector.put(arrayTemp[0], Integer.valueOf(arrayTemp[1]));
                                            }
                                        }
                                    }
                                } else {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_main_tabs_order", "");
                                }

                                // The value is written only when it differs from the stored one,
                                // and a null langswitch keeps the old value.
                                if (globalConfig.langswitch != null && !SharedPrefUtil.getString(mContext, "sp_lang_switch", "").equals(globalConfig.langswitch)) {

                                    SharedPrefUtil.saveString(mContext, "sp_lang_switch", globalConfig.langswitch);
                                }

                                //First tab position
                                if (null != globalConfig && globalConfig.defaultPage != null && !"-1".equals(globalConfig.defaultPage)) {


                                    Integer result = MainTabUtils.tabPositions.get(globalConfig.defaultPage);
                                    int position = 0;
                                    if (null != result) {
                                        position = result.intValue();
                                    } else {
                                        position = MainTabUtils.defaultPosition;
                                    }
                                    SharedPrefUtil.saveInt(mContext, "first_tab_position", position);
                                }

                                //Store Search Pages
                                if (globalConfig.searchUrl != null) {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_search_url", globalConfig.searchUrl);
                                } else {
                                    SharedPrefUtil.saveString(getApplicationContext(), "sp_search_url", "");
                                }

                                //Is google login open
                                if (globalConfig.googleLoginSwitch != null) {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), "sp_google_login_switch", globalConfig.googleLoginSwitch == 1);
                                }

                                //Opt login switch
                                if (globalConfig.optLoginSwitch != null) {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), "sp_opt_login_switch", globalConfig.optLoginSwitch == 1);
                                }

                                //Facebook Login Switch
                                if (globalConfig.fbLoginSwitch != null) {
                                    SharedPrefUtil.saveBoolean(getApplicationContext(), "sp_fb_login_switch", globalConfig.fbLoginSwitch == 1);
                                }

                                //Store FAQ switches
                                if (globalConfig.showFaq != null && SharedPrefUtil.getInt(mContext, "sp_show_faq", 0) != globalConfig.showFaq) {
                                    SharedPrefUtil.saveInt(mContext, "sp_show_faq", globalConfig.showFaq);
                                }

                                //Tenjin Switch
                                if (globalConfig.tenjinSwitch != null && SharedPrefUtil.getInt(getApplicationContext(), "sp_tenjin_switch", 1) != globalConfig.tenjinSwitch) {
                                    SharedPrefUtil.saveInt(getApplicationContext(), "sp_tenjin_switch", globalConfig.tenjinSwitch);
                                }

                                //Me page dot switch
                                if (globalConfig.mePageFlagSwitch != null && SharedPrefUtil.getInt(mContext, "sp_me_dot_switch", 1) != globalConfig.mePageFlagSwitch) {
                                    SharedPrefUtil.saveInt(mContext, "sp_me_dot_switch", globalConfig.mePageFlagSwitch);
                                }
                            } catch (Exception e) {
                                Log.d("getglobalconfig", e.getMessage());
                                e.printStackTrace();
                            }


                        }


                    }

                    // A failed request is only printed and no pref is touched; runnableDelay still
                    // redirects using the values stored earlier.
                    @Override
                    protected void onFailure(Exception e) {
                        e.printStackTrace();
                    }

                });
    }

    private void initAd() {
        // The listener keeps the shown view for runnableDelay. On an ad click it cancels
        // runnableDelay, so the timer does not route away while the user is on the ad.
        AdManager.loadSplashAd(this, false,
                new SplashAdManager.SplashAdListener() {
                    @Override
                    public void onAdClick() {
                        if(mHandler != null && runnableDelay != null) {
                            mHandler.removeCallbacks(runnableDelay);
                        }

                    }


                    @Override
                    public void showSplashAdView(SplashMobView view, int adType) {
                        mSplashMobView = view;
                    }
                });
        RozAdHelper.init(getApplicationContext());
    }

    /**
     * Initialize the js file
     */
    private void initJs() {
        AwardHelper.initJs(getApplicationContext());
    }



    /**
     * Initial load operation
     */
    private void initStart() {
        // pushData is serialized to JSON and saved under push_data, so it outlives this activity.
        // getGlobalConfig sits in the same try, so a serialization failure also skips the config
        // request.
        try {
            if (pushData != null) {
                String jsonString = JSON.toJSONString(pushData);
                //Save push-related data
                SharedPrefUtil.saveString(this, "push_data", jsonString);
            }
            //Initialize general config after launching
            getGlobalConfig();


        } catch (Exception e) {
            Log.d("pushData", e.getMessage());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate so that the window is built with it.
        setTheme(R.style.EntranceTheme);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created on the main thread, so this Handler runs runnableDelay on the main looper.
        mHandler = new Handler();

        delayFbInitialization();


        //Create the view model and run background tasks
        ViewModelProviders.of(this).get(SplashViewModel.class);
        // The background work is posted before injection and the config request, so it does not
        // wait for them.
        BackgroundHandler.postForIoTasks(
                () -> {
                    initBackgroundTasks();
                }
        );

        // A fresh id for each launch, which redictactivity passes to LoginRouter.toMain.
        RouterConsts.SplashToMainRouterUUID = UUID.randomUUID().toString();

        // Injection must come before initStart, which reads pushData.
        ARouter.getInstance().inject(this);

        initStart();

        initAd();

        // The timer starts after the ad request. If an ad view with a state other than STATE_NO_AD
        // arrives within 1500 ms, runnableDelay will not redirect.
        mHandler.postDelayed(runnableDelay, delayTime);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mHandler != null) {
                // Passing null removes every pending callback on mHandler, including
                // runnableDelay, so no redirect fires after destroy.
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Log.d("splashondestroy", e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Jump to the next page
     */
    public void redictactivity() {
        // The defaults are "0" (no VPN check) and first_install true. Only "1" runs the VPN check,
        // and a detected VPN goes to the risk page. Otherwise a first install goes to the
        // first-launch page and any other launch goes to main, and each of these finishes after
        // the 1000 ms delay.
        String isCheckVpn = SharedPrefUtil.getString(getApplicationContext(), "sp_is_check_vpn", "0");
        boolean isFirst = SharedPrefUtil.getBoolean(SplashActivity.this, "first_install", true);

        if ("1".equals(isCheckVpn)) {
            if (!VpnUtils.isVpnUsed(SplashActivity.this)) {
                if (isFirst) {
                    LoginRouter.toFirstLaunchPage();
                    delayToFinish();
                } else {
                    LoginRouter.toMain(SplashActivity.this, false, RouterConsts.SplashToMainRouterUUID);
                    delayToFinish();
                }
            } else {
                //VPN detected
                LoginRouter.toRiskPage("", "isvpn");
                // Here the activity finishes at once, without the full-screen reset or the delay.
                finish();
            }
        } else {
            if (isFirst) {
                LoginRouter.toFirstLaunchPage();
                delayToFinish();
            } else {
                LoginRouter.toMain(SplashActivity.this, false, RouterConsts.SplashToMainRouterUUID);
                delayToFinish();
            }
        }
    }

}
