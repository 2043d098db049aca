/*
 * Wraps the Fyber offer wall. initFyber starts the SDK with the user id from CheckUtils.getPID and
 * keeps the returned settings in the static fyberSdk. updateUserId and showOfferWall both use that
 * field, so initFyber must run first. showOfferWall posts a start-loading event on RxBus and
 * requests the wall; each of its three callbacks posts stop-loading, then either opens the wall or
 * shows the no-survey toast.
 */
package com.box.lib_mkit_advertise.adSdk;

import android.app.Activity;
import android.content.Intent;

import com.box.lib_apidata.utils.CheckUtils;
import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_mkit_advertise.R;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;

public class OfferWallHelper {

    /**
     * Null until initFyber has run; written only there.
     */
    public static Fyber.Settings fyberSdk;

    public static void initFyber(Activity activity) {
        DebugUtils.Logd("box_ads_fyber", "init");
        Fyber builder = Fyber.with("YOUR_FYBER_APP_ID", activity);
        builder.withUserId(CheckUtils.getPID(activity));
        builder.withSecurityToken("YOUR_FYBER_SECURITY_TOKEN");
        fyberSdk = builder.start();
        // Re-reads the pid and pushes it to the running SDK right after start.
        updateUserId(activity);

        // SDK logging follows the same debug switch used elsewhere.
        com.fyber.utils.FyberLogger.enableLogging(DebugUtils.is111And222());
    }

    public static void updateUserId(Activity activity) {
        String useId = CheckUtils.getPID(activity);
        DebugUtils.Logd("box_ads_fyber", "update userId " + useId);
        fyberSdk.updateUserId(useId);
    }

    public static void showOfferWall(Activity activity) {
        DebugUtils.Logd("box_ads_fyber", "showOfferWall,user id is " + fyberSdk.getUserId());
        // Every callback below posts the matching stop event, so a loading indicator listening on
        // RxBus is always cleared.
        RxBus.getDefault().post(new AdRxEvent("Rx_start_loading"));
        OfferWallRequester offerWallRequester = OfferWallRequester.create(new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                RxBus.getDefault().post(new AdRxEvent("Rx_stop_loading"));
                // The intent supplied by Fyber opens the offer wall from the caller's activity.
                activity.startActivity(intent);
            }

            @Override
            public void onAdNotAvailable(AdFormat fyberResponse) {
                RxBus.getDefault().post(new AdRxEvent("Rx_stop_loading"));
                ToastUtils.show(activity, activity.getResources().getString(R.string.no_survey_message));
            }

            @Override
            public void onRequestError(RequestError requestError) {
                RxBus.getDefault().post(new AdRxEvent("Rx_stop_loading"));
                ToastUtils.show(activity, activity.getResources().getString(R.string.no_survey_message));
            }
        });

        offerWallRequester.request(activity);
    }
}
