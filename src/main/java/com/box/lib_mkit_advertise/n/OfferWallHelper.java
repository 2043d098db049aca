package com.box.lib_mkit_advertise.n;

import android.app.Activity;
import android.content.Intent;

import com.box.lib_apidata.utils.CheckUtils;
import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_common.f.AdRxEvent;
import com.box.lib_common.f.RxBus;
import com.box.lib_common.utils.ToastUtil;
import com.box.lib_mkit_advertise.R;
import com.fyber.a_2;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;

public class OfferWallHelper {

    /**
     * Assigned in initFyber. updateUserId and showOfferWall dereference it, so initFyber must run
     * first.
     */
    public static a_2.a_3 fyberSdk;

    public static void initFyber(Activity activity) {
        DebugUtils.Logd("box_ads_fyber", "init");
        a_2 builder = a_2.c("YOUR_FYBER_APP_ID", activity);
        builder.e(CheckUtils.getPID(activity));
        builder.d("YOUR_FYBER_SECURITY_TOKEN");
        fyberSdk = builder.b();
        // Sets the PID again through the shared instance. Call updateUserId on its own whenever
        // the PID changes later.
        updateUserId(activity);

        // SDK logging follows the same debug check used elsewhere.
        com.fyber.utils.a_2.e(DebugUtils.is111And222());
    }

    public static void updateUserId(Activity activity) {
        String useId = CheckUtils.getPID(activity);
        DebugUtils.Logd("box_ads_fyber", "update userId " + useId);
        fyberSdk.d(useId);
    }

    public static void showOfferWall(Activity activity) {
        DebugUtils.Logd("box_ads_fyber", "showOfferWall,user id is " + fyberSdk.c());
        // Every callback below posts Rx_stop_loading, so the loading state always ends whatever
        // the outcome.
        RxBus.getDefault().post(new AdRxEvent("Rx_start_loading"));
        OfferWallRequester offerWallRequester = OfferWallRequester.e(new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                RxBus.getDefault().post(new AdRxEvent("Rx_stop_loading"));
                activity.startActivity(intent);
            }

            @Override
            public void onAdNotAvailable(com.fyber.b.a_2 fyberResponse) {
                RxBus.getDefault().post(new AdRxEvent("Rx_stop_loading"));
                // A missing offer and a request error both show the same "no survey" message.
                ToastUtil.show(activity, activity.getResources().getString(R.string.no_survey_message));
            }

            @Override
            public void onRequestError(RequestError requestError) {
                RxBus.getDefault().post(new AdRxEvent("Rx_stop_loading"));
                ToastUtil.show(activity, activity.getResources().getString(R.string.no_survey_message));
            }
        });

        offerWallRequester.d(activity);
    }
}
