/*
 * Wraps the remote settings calls (feedback, update check, global config, push switch, user config
 * and floating entries) as Rx observables built from ApiClient, most of them tagged with the
 * content language code. Only checkUpdate and queryGlobalConfig add side effects, through
 * doOnNext, so they run only once a subscriber subscribes and an item arrives. handleUpdateResult
 * keeps the update red dots and two preference keys in step with the server response.
 * saveGlobalConfig turns the global config into one batch of shared preference values, and also
 * updates static fields in Constants and the shared PageConfigUtil.pageReflector map.
 */
package com.box.lib_apidata.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.box.lib_apidata.Constants;
import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.Feedback;
import com.box.lib_apidata.entities.FloatingEntryBean;
import com.box.lib_apidata.entities.GlobalConfig;
import com.box.lib_apidata.entities.UpdateResult;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_apidata.utils.FastJsonUtil;
import com.box.lib_apidata.utils.LangUtils;
import com.box.lib_apidata.utils.NetWorkChoice;
import com.box.lib_apidata.utils.PageConfigUtil;
import com.box.lib_apidata.utils.RedDotHelper;
import com.box.lib_apidata.utils.SharedPreKeys;
import com.box.lib_apidata.utils.SharedPrefUtil;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class SettingRepository extends BaseRepository {

    /**
     * mContext comes from BaseRepository and is used for every service lookup, language code and
     * preference access below.
     */
    public SettingRepository(Context context) {
        super(context);
    }

    public Observable<BaseEntity<List<Feedback>>> queryFeedbackList() {
        return ApiClient.getService(mContext).getFeedBack();
    }

    /**
     * The content language code is appended after the caller's type and content.
     */
    public Observable<Void> updateFeedback(String type, String content) {
        return ApiClient.getService(mContext).updateFeedback(
                type, content, LangUtils.getContentLangCode(mContext));
    }

    /**
     * handleUpdateResult runs on each emitted entity before the downstream subscriber receives it,
     * so preferences and red dots are already updated when onNext is called.
     */
    public Observable<BaseEntity<UpdateResult>> checkUpdate(String channelId) {
        return ApiClient.getService(mContext).checkUpdate(channelId,
                LangUtils.getContentLangCode(mContext)).doOnNext(baseEntity ->
                handleUpdateResult(baseEntity));
    }

    /**
     * Preferences are saved before subscribers get the config, so their onNext can already read
     * the new values.
     */
    public Observable<GlobalConfig> queryGlobalConfig() {
        return ApiClient.getService(mContext)
                .getGlobalConfig(LangUtils.getContentLangCode(mContext))
                .doOnNext(api -> saveGlobalConfig(api));
    }

    public Observable<Void> pushSet(String sw) {
        return ApiClient.getService(mContext).pushset(sw, LangUtils.getContentLangCode(mContext));
    }

    /**
     * The same language code is sent in both of the first two positions, followed by the literal
     * "0", the caller's langType and the current network choice.
     */
    public Observable<Void> updateUserConfig(String langType) {
        String code = LangUtils.getContentLangCode(mContext);
        return ApiClient.getService(mContext).updateUserConfig(code, code, "0", langType,
                NetWorkChoice.getNet(mContext));
    }

    /**
     * This request goes through the ad service client, not the main service used by the other
     * methods.
     */
    public Observable<BaseEntity<List<FloatingEntryBean>>> queryFloatingEntry() {
        return ApiClient.getAdService(mContext).queryFloatingEntry();
    }

    /**
     * Only a response with data or a successful empty response changes anything; a null entity or
     * an unsuccessful response without data leaves all state as it was.
     */
    private void handleUpdateResult(BaseEntity <UpdateResult > baseEntity) {
        if (baseEntity != null && baseEntity.getData() != null) {
            int updateType = baseEntity.getData().getUpgradeType();
            // 1 弹红点
            if (baseEntity.getData().getId() > SharedPrefUtil.getInt(mContext,
                    "update_id", 0)
                    || SharedPrefUtil.getBoolean(mContext,
                    "show_update_dialog", false)) {
                // The dot is turned on only for upgradeType 1 and turned off for any other type.
                // For example, stored id 5 and new id 7 with type 1 turns both dots on; a later
                // response with id 7 and type 2 only passes the check if the previous response set
                // show_update_dialog.
                boolean redDotState = updateType == 1;
                RedDotHelper.setRedDotState(mContext, RedDotHelper.TYPE_UPDATE,
                        redDotState, RedDotHelper.POSITION_TAB_ME);
                RedDotHelper.setRedDotState(mContext, RedDotHelper.TYPE_UPDATE,
                        redDotState, RedDotHelper.POSITION_SETTING);
            }

            // The flag is written after the red dot check, so that check always reads the value
            // left by the previous response.
            if (updateType == 3 || updateType == 4) {
                SharedPrefUtil.saveBoolean(mContext, "show_update_dialog", true);
            } else {
                SharedPrefUtil.saveBoolean(mContext, "show_update_dialog", false);
            }
            // Storing the id means the same id does not pass the id comparison again; it passes
            // only through the flag.
            SharedPrefUtil.saveInt(mContext, "update_id", baseEntity.getData().getId());
        } else if (baseEntity != null && baseEntity.isSucc()) {
            SharedPrefUtil.saveBoolean(mContext, "show_update_dialog",
                    false);
            RedDotHelper.setRedDotState(mContext, RedDotHelper.TYPE_UPDATE, false,
                    RedDotHelper.POSITION_TAB_ME);
            RedDotHelper.setRedDotState(mContext, RedDotHelper.TYPE_UPDATE, false,
                    RedDotHelper.POSITION_SETTING);
        }
    }

    /**
     * Values are collected in params and written in one saveAll call at the end. A missing field
     * either resets its key to a default or, for the counters and intervals further down, leaves
     * the stored value untouched.
     */
    private void saveGlobalConfig(GlobalConfig gc) {
        if (gc != null) {
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(gc.checkvpn)) {
                params.put("sp_is_check_vpn", gc.checkvpn);
            } else {
                params.put("sp_is_check_vpn", "0");
            }
            // Only the exact string "1" stores true; anything else, including null, stores false.
            if (!TextUtils.isEmpty(gc.checkEmulator) && "1".equals(gc.checkEmulator)) {
                params.put(SharedPreKeys.SP_IS_CHECK_Emulator, true);
            } else {
                params.put(SharedPreKeys.SP_IS_CHECK_Emulator, false);
            }
            DebugUtils.Logd("globalConfig1", !TextUtils.isEmpty(gc.checkDebug) + "");
            DebugUtils.Logd("globalConfig2", "1".equals(gc.checkDebug) + "");
            if (!TextUtils.isEmpty(gc.checkDebug) && "1".equals(gc.checkDebug)) {
                params.put(SharedPreKeys.SP_IS_CHECK_Debug, true);
            } else {
                params.put(SharedPreKeys.SP_IS_CHECK_Debug, false);
            }
            DebugUtils.Logd("globalConfig3", !TextUtils.isEmpty(gc.checkCloner) + "");
            DebugUtils.Logd("globalConfig4", "1".equals(gc.checkCloner) + "");
            if (!TextUtils.isEmpty(gc.checkCloner) && "1".equals(gc.checkCloner)) {
                params.put("sp_is_check_cloner", true);
            } else {
                params.put("sp_is_check_cloner", false);
            }
            DebugUtils.Logd("globalConfig5", TextUtils.isEmpty(gc.cloners) + "");
            DebugUtils.Logd("globalConfig6", "-1".equals(gc.cloners) + "");
            // Both an empty value and "-1" store an empty cloner list.
            if (!TextUtils.isEmpty(gc.cloners) && !"-1".equals(gc.cloners)) {
                params.put("sp_cloners", gc.cloners);
            } else {
                params.put("sp_cloners", "");
            }
            if (!TextUtils.isEmpty(gc.mainTabsToHide)) {
                params.put("sp_main_tabs_to_hide", gc.mainTabsToHide);
            } else {
                params.put("sp_main_tabs_to_hide", "");
            }
            // "-1" is handled like an absent order. Entries are only added to or overwritten in
            // pageReflector, never removed, so names from earlier configs stay mapped.
            if (gc.mainTabsOrder != null && !"".equals(gc.mainTabsOrder) &&
                    !"-1".equals(gc.mainTabsOrder)) {
                params.put("sp_main_tabs_order", gc.mainTabsOrder);
                // The format is "name,index;name,index". For example "a,0;b,2" maps a to 0 and b
                // to 2; a single entry such as "a,0" is parsed too. Each entry needs a
                // comma and a numeric index, or the exception ends the method before anything is
                // saved.
                String[] arr = gc.mainTabsOrder.split(";");
                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        String[] s = arr[i].split(",");
                        if (!TextUtils.isEmpty(s[1])) {
                            PageConfigUtil.pageReflector.put(s[0], Integer.valueOf(s[1]));
                        }
                    }
                }
            } else {
                params.put("sp_main_tabs_order", "");
            }
            // A non-empty value is written only when it differs from the stored one, while an
            // empty value clears the key.
            if (!TextUtils.isEmpty(gc.langswitch)) {
                String langSwitch = SharedPrefUtil.getString(mContext, "sp_lang_switch", "");
                if (!langSwitch.equals(gc.langswitch)) {
                    params.put("sp_lang_switch", gc.langswitch);
                }
            } else {
                params.put("sp_lang_switch", "");
            }

            if (gc.searchUrl != null) {
                params.put("sp_search_url", gc.searchUrl);
            } else {
                params.put("sp_search_url", "");
            }

            // For the three login switches only the value 1 means enabled. Their defaults for an
            // absent value differ: Google and Facebook default to true, opt to false.
            if (gc.googleLoginSwitch != null) {
                params.put("sp_google_login_switch", gc.googleLoginSwitch == 1);
            } else {
                params.put("sp_google_login_switch", true);
            }
            if (gc.optLoginSwitch != null) {
                params.put("sp_opt_login_switch", gc.optLoginSwitch == 1);
            } else {
                params.put("sp_opt_login_switch", false);
            }
            if (gc.fbLoginSwitch != null) {
                params.put("sp_fb_login_switch", gc.fbLoginSwitch == 1);
            } else {
                params.put("sp_fb_login_switch", true);
            }

            // These three ints are written only when they differ from the stored value read with
            // the same default; an absent value resets the key to that default.
            if (gc.showFaq != null) {
                if (SharedPrefUtil.getInt(mContext, "sp_show_faq", 0) != gc.showFaq) {
                    params.put("sp_show_faq", gc.showFaq);
                }
            } else {
                params.put("sp_show_faq", 0);
            }
            if (gc.tenjinSwitch != null) {
                if (SharedPrefUtil.getInt(mContext, "sp_tenjin_switch", 1) != gc.tenjinSwitch) {
                    params.put("sp_tenjin_switch", gc.tenjinSwitch);
                }
            } else {
                params.put("sp_tenjin_switch", 1);
            }
            if (gc.mePageFlagSwitch != null) {
                if (SharedPrefUtil.getInt(mContext, "sp_me_dot_switch", 1) != gc.mePageFlagSwitch) {
                    params.put("sp_me_dot_switch", gc.mePageFlagSwitch);
                }
            } else {
                params.put("sp_me_dot_switch", 1);
            }
            // A value of -1 is still stored as the refresh count but turns qr_server_switch off.
            // An absent value leaves both keys untouched.
            if (gc.qrDTimes != null) {
                params.put("qr_refreshTimes", gc.qrDTimes);
                params.put("qr_server_switch", gc.qrDTimes != -1);
            }

            if (gc.keepAliveInfo != null && gc.keepAliveInfo.getStatus() != null && TextUtils.equals(gc.keepAliveInfo.getStatus(), "1")) {
                params.put("liveswitch", true);
            } else {
                params.put("liveswitch", false);
            }
            // Only 1 enables the badge, whereas the share switch below is disabled only by 0.
            if (gc.badgeSwitch == 1) {
                params.put("sp_badge_seitch", true);
            } else {
                params.put("sp_badge_seitch", false);
            }

            if (gc.shareFacebookSwitch == 0) {
                params.put("SP_FB_SHARE_SWITCH", false);
            } else {
                params.put("SP_FB_SHARE_SWITCH", true);
            }

            // These URLs and the cache size change static fields directly and are not added to
            // params, so they take effect for the running process only.
            if (!TextUtils.isEmpty(gc.shareApiUrl)) {
                Constants.SHARE_URL = gc.shareApiUrl;
            }
            if (!TextUtils.isEmpty(gc.smsApiUrl)) {
                Constants.SMS_URL = gc.smsApiUrl;
            }
            // A cache size of zero is accepted and negatives are ignored, while the report times
            // and the small and big intervals below must be greater than zero.
            if (gc.videoCacheSize != null && gc.videoCacheSize >= 0) {
                Constants.VIDEO_CACHE_SIZE = gc.videoCacheSize;
            }
            if (gc.dailyReportTimes != null && gc.dailyReportTimes > 0) {
                params.put("daily_report_times", gc.dailyReportTimes);
            }
            if (gc.dailyReportInterval != null) {
                params.put("repa_report_interval", gc.dailyReportInterval);
            }
            if (gc.umIntervalSmall != null && gc.umIntervalSmall > 0) {
                params.put("time_interval_for_second", gc.umIntervalSmall);
            }
            if (gc.umIntervalMedium != null) {
                params.put("time_interval_for_minute", gc.umIntervalMedium);
            }
            if (gc.umIntervalBig != null && gc.umIntervalBig> 0) {
                params.put("time_interval_for_hour", gc.umIntervalBig);
            }
            if (gc.maxDailyHeartTimes != null) {
                params.put("all_report_times", gc.maxDailyHeartTimes);
            }
            if (gc.maxDailyReportTimes != null) {
                params.put("max_daily_report_times", gc.maxDailyReportTimes);
            }

            if (gc.smsChannelNo != null) {
                params.put("sms_method_channel", gc.smsChannelNo);
            }
            if (gc.smsTimes != null) {
                params.put("SP_SERVICE_LOGIN_TIMES", gc.smsTimes);
            }
            if (gc.sMaxTime != null) {
                params.put("shadow_max", gc.sMaxTime);
            }
            if (gc.sMaxCount != null) {
                params.put("shadow_max_count", gc.sMaxCount);
            }
            if (gc.sMaxDestroyCount != null) {
                params.put("shadow_max_destroy_count", gc.sMaxDestroyCount);
            }
            if (gc.sMinInterval != null) {
                params.put("shadow_interval", gc.sMinInterval);
            }
            // The fullScreen object is stored as a JSON string produced by FastJsonUtil.
            if (gc.fullScreen != null) {
                params.put("full_screen", FastJsonUtil.bean2Json(gc.fullScreen));
            }
            // The lookup uses pageReflector after it was updated from mainTabsOrder above. For
            // example, order "a,0;b,2" with defaultPage "b" stores 2, while an unmapped name such
            // as "c" stores TAB_DEFAULT_POSITION.
            if (gc != null && (gc.defaultPage != null && !"-1".equals(gc.defaultPage))) {
                Log.e("defaultpage", gc.defaultPage);
                Integer index = PageConfigUtil.pageReflector.get(gc.defaultPage);
                params.put("first_tab_position", (index != null) ? index : PageConfigUtil.TAB_DEFAULT_POSITION);
            }

            // Unlike the other counters, this value is put without any check.
            params.put("innerPushTimes", gc.switchMillion);
            // Because every key is written here, an exception anywhere above leaves all preference
            // keys unchanged, although static fields and pageReflector entries set before it stay
            // changed.
            SharedPrefUtil.saveAll(mContext, params);
        }
    }
}
