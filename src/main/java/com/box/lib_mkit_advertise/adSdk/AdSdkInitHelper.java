/*
 * Starts the third-party ad, survey and offer-wall SDKs the app uses. setInitFlag turns numeric
 * type codes into static enable flags, and initAll reads them. setInitFlag must therefore run
 * before initAll for a flagged network to start. initAll first runs a fixed sequence of
 * initializations (common setup, BitLabs, Unity privacy metadata, Fyber, Maticoo, the network
 * initializer, Unomer, inBrain), then the flag-dependent ones. The Audience Network and Unity
 * flags are cleared after use, while others such as the video-ads flag stay set across calls.
 */
package com.box.lib_mkit_advertise.adSdk;

import ai.bitlabs.sdk.BitLabsSDK;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_common.sdk.SdkCommonInit;
import com.box.lib_common.user.UserAccountManager;
import com.box.lib_mkit_advertise.adSdk.videoAds.UnityVideoAds;
import com.box.lib_mkit_advertise.adSdk.videoAds.VideoAdsManager;
import com.box.lib_mkit_advertise.interactiveAd.MkitAdInteractiveHelper;
import com.facebook.ads.AudienceNetworkAds;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.interfaces.GreedyGameAdsEventsListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.core.InitCallback;
import com.maticoo.sdk.core.MaticooAds;
import com.unity3d.ads.metadata.MetaData;

public class AdSdkInitHelper {
    private static final String TAG = "AdSdkInitHelper";

    /**
     * Enable flags are written only by setInitFlag (set to true) and consumed by initAll; the
     * public ones are also readable from other classes.
     */
    public static boolean tappxEnabled = false;
    private static boolean greedyGameEnabled = false;
    private static boolean ironSourceEnabled = false;
    private static boolean vungleEnabled = false;
    private static boolean stubEnabled = false;
    public static boolean unityEnabled = false;
    public static boolean videoAdsEnabled = false;
    private static boolean flagEleven = false;
    private static boolean flagTwo = false;
    public static boolean flagN = false;
    private static boolean flagNine = false;
    public static boolean flagNineteen = false;
    private static boolean audienceNetworkEnabled = false;

    public static String adConfigValue, configValueQ, configValueR;

    public static MkitAdInteractiveHelper.MkitInteractiveListener interactiveListener;

    /**
     * 初始化各个SDK
     */
    public static void initAll(Activity activity) {
        // Shared setup runs before any network is initialized.
        SdkCommonInit.init(activity.getApplicationContext());

        // Starts only when a pid is stored; the empty default skips it.
        initBitLabs(activity);

        initNoOpPublic(activity);

        // Unity privacy metadata is committed here, before initUnity can run later in this method.
        configureMetaData(activity);

        // Also fills OfferWallHelper.fyberSdk, which its updateUserId and showOfferWall need.
        OfferWallHelper.initFyber(activity);

        initMaticoo(activity);

        AdNetworkInitializer.init(activity);

        initUnomer(activity);

        initInBrain(activity);

        // Cleared after initializing, so a later initAll call skips Audience Network unless
        // setInitFlag(1) is called again.
        if (audienceNetworkEnabled) {
            AudienceNetworkAds.initialize(activity.getApplicationContext());
            audienceNetworkEnabled = false;
        }

        if (flagNine) {
            flagNine = false;
        }

        // The preference defaults to false when never written.
        boolean abortVungle = SharedPrefUtil.getBoolean(activity.getApplication(), "abort_vungle", false);

        if (vungleEnabled && !abortVungle) {
            vungleEnabled = false;
        }

        if (stubEnabled) {
            initNoOp();
        }

        if (ironSourceEnabled) {
            initPlaceholder(activity);
        }

        if (greedyGameEnabled) {
            initGreedyGame(activity);
        }

        if (tappxEnabled) {
            initTappx(activity);
        }

        // This flag is not cleared, so every initAll call repeats the video-ads initialization
        // while it stays true.
        if (videoAdsEnabled) {
            initVideoAds(activity);
        }

        if (flagNineteen) {
            flagNineteen = false;
        }

        // Runs after configureMetaData, so Unity starts with the mixed privacy settings; the flag
        // is then cleared.
        if (unityEnabled) {
            initUnity(activity);
            unityEnabled = false;
        }
    }

    private static void initVideoAds(Activity activity) {
        VideoAdsManager.getInstance().initVideoAds(activity);
    }

    private static void initBitLabs(Activity activity) {
        String pid = SharedPrefUtil.getString(activity, "pid", "");
        if (!TextUtils.isEmpty(pid)) {
            BitLabsSDK.Companion.init(activity, "YOUR_BITLABS_TOKEN", pid);
        }
    }

    public static void initBitLabsPublic(Activity activity) {
    }

    private static void initPlaceholder(Activity activity) {
    }

    private static void initGreedyGame(Activity activity) {

        Log.d("versionsdk", "SDK : " + Build.VERSION.SDK_INT);

        AppConfig appConfig = new AppConfig.Builder(activity).withAppId("YOUR_GREEDYGAME_APP_ID").build();
        GreedyGameAdsEventsListener adsInitializationListener = new GreedyGameAdsEventsListener() {
            @Override
            public void onInitSuccess() {
                // Greedy Game is initialised successfully, ads can be loaded now.
                Log.d("GGADS", "SDK Initialised. Load ads now");
            }

            @Override
            public void onInitFailed(com.greedygame.core.models.InitError initError) {
                // Greedy Game initialisation failed, do not load ads.
                Log.d("GGADS", "SDK failed to initialise" + initError);
            }

            @Override
            public void onDestroyed() {
                // Greedy Game is destroyed, do not load any ad.
                Log.d("GGADS", "SDK Destroyed");
            }
        };

        GreedyGameAds.initWith(appConfig, adsInitializationListener);
    }

    private static void initNoOp() {

    }

    public static void initNoOpPublic(Activity activity) {
    }

    /**
     * Not reached from initAll; callers must invoke it themselves. The dynamic user id is set
     * before IronSource.init.
     */
    public static void initIronSource(Activity activity) {

        //ironsource init
        if (DebugUtils.is111And222()) {
            Log.d("Ironsouce vedio init", "DebugUtils true");
            IronSource.shouldTrackNetworkState(activity, true);
        } else {
            Log.d("Ironsouce vedio init", "DebugUtils false");
            IronSource.shouldTrackNetworkState(activity, true);
        }
        // IronSource's integration check logs whether adapters and manifest entries are set up.
        IntegrationHelper.validateIntegration(activity);

        IronSource.setDynamicUserId(UserAccountManager.getInstance().getUserInfo().getPid());

        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.d("Ironsouce vedio init", "onInitializationComplete");
            }
        });
    }

    private static void initTappx(Activity activity) {
        Log.d("Tappx", "Sdk intiallize");
    }

    /**
     * Also not called from initAll; network debug logging follows DebugUtils.is111And222.
     */
    public static void initTopOn(Activity activity) {

        if (DebugUtils.is111And222()) {
            Log.d("VideoAds-topon", "DebugUtils true");
            ATSDK.setNetworkLogDebug(true);
        } else {
            Log.d("VideoAds-topon", "DebugUtils false");
            ATSDK.setNetworkLogDebug(false);
        }

        DebugUtils.Logd("VideoAds-topon", "init topon");
        ATSDK.init(activity, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        // The channel comes from the stored utm_source preference and falls back to "none" when
        // missing.
        ATSDK.setChannel(SharedPrefUtil.getString(activity, "utm_source", "none"));
        ATSDK.integrationChecking(activity);
    }

    private static void initUnity(Activity activity) {
        Log.d(TAG, "initUnity");
        UnityVideoAds.getInstance().initVideoAds(activity);
    }

    public static void initUnomer(Activity activity) {
        //Initialize the SDK
        Log.d("AdSdkInitHelper", "initUnomer");
        UnomerAds.getInstance().init(activity);
    }

    public static void initInBrain(Activity activity) {
        Log.d("AdSdkInitHelper", "initInBrain");
    }

    private static void configureMetaData(Activity activity) {
        MetaData metaData = new MetaData(activity);
        //mixed privacy mode, user marked as non-behavioral
        metaData.set("privacy.mode", "mixed");
        metaData.set("user.nonbehavioral", true);
        // Values set on MetaData only take effect once committed.
        metaData.commit();
    }

    /**
     * Logging is enabled unconditionally; the callbacks only log, so the init result is not
     * recorded anywhere.
     */
    private static void initMaticoo(Activity activity) {
        // init sdk

        MaticooAds.init(activity,
                new InitConfiguration.Builder()
                        .appKey("YOUR_MATICOO_APP_KEY")
                        .logEnable(true)
                        .build(),
                new InitCallback() {
                    @Override
                    public void onSuccess() {
                        // init sdk success
                        Log.d("MaticooAds", "ymob init success");
                    }

                    @Override
                    public void onError(com.maticoo.sdk.utils.error.InternalError error) {
                        // init sdk fail
                        Log.d("MaticooAds error", error.getErrorMessage());

                    }
                });
    }

    /**
     * 通过flag判断是否要初始化
     */
    public static void setInitFlag(int type) {
        // For example, setInitFlag(21) followed by initAll runs initUnity once and clears the
        // flag. Unlisted codes fall through with no effect, and this method never sets a flag back
        // to false, so calls accumulate.
        switch (type) {
            case 21:
                unityEnabled = true; //Unity
                break;
            case 13:
                ironSourceEnabled = true;
                break;
            case 19:
                flagNineteen = true;
                break;
            case 17:
                videoAdsEnabled = true;
                break;
            case 2:
                flagTwo = true;
                break;
            case 1:
                audienceNetworkEnabled = true;// Facebook Audience Network
                break;
            case 9:
                flagNine = true;
                break;
            case 10:
                vungleEnabled = true; //Vungle
                break;
            case 12:
                stubEnabled = true;
                break;
            case 14:
                greedyGameEnabled = true;// GreedyGame
                break;
            case 15:
                tappxEnabled = true;// Tappx
                break;
            case 11:
                flagEleven = true;
                break;
        }
    }
}
