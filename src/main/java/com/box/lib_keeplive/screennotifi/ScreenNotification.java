/*
 * Decides whether to show a full-screen popup and, if so, fetches its content and launches
 * ScreenNotificationActivity. readFullScrren checks a JSON config stored in shared preferences (a
 * show cap and an interval in seconds) against a stored show count and last-show timestamp.
 * request finishes any popup already open and fetches the popup list from the API. On success it
 * opens the first item's popup, then raises the count and stores the time. A static flag keeps at
 * most one fetch in flight and is reset in both the response and the failure callback.
 */
package com.box.lib_keeplive.screennotifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.Constants;
import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_common.entity.PushData;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.http.DefaultSubscriber;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.example.lib_common_moudle.BaseApplication;
import com.box.lib_common.utils.ActivityStack;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ScreenNotification {

    /**
     * True while no fetch is outstanding; request sets it false and only the response or failure
     * callback sets it back.
     */
    private static boolean isRequestFinish = true;

    /**
     * Asks for the popup only while it has been shown fewer than the global config's full_screen
     * times, and its interval (seconds) has passed since the last show; with no config stored, always.
     */
    public static void readFullScrren(Context context) {
        JSONObject config = JSON.parseObject(SharedPrefUtil.getString(context, "full_screen", null));
        // For example, with times 3 and interval 3600, a stored count of 3 returns at once. A
        // count of 1 with a last show 10 minutes ago also returns, since 600000 ms is less than
        // 3600000 ms.
        if (config != null && (SharedPrefUtil.getInt(context, "full_screen_times", 0) >= config.getIntValue("times")
                || System.currentTimeMillis() - SharedPrefUtil.getLong(context, "full_screen_show_time", 0) < config.getLongValue("interval") * 1000)) {
            return;
        }
        request(context);
    }

    private static void request(final Context context) {
        // Drops the call while an earlier fetch has not answered, so two popups are not launched
        // from overlapping responses.
        if (!isRequestFinish) {
            return;
        }
        isRequestFinish = false;

        // Same key that ScreenNotificationActivity registers in onCreate, so an open popup is
        // closed before a new one is fetched.
        Activity activity = ActivityStack.getInstance().findActivity("ScreenNotificationActivity");
        if (activity != null) {
            activity.finish();
        }

        // Network work runs on the IO scheduler and the callbacks run on the main thread, where
        // the activity is started.
        ApiClient.getService(context)
                .getFullScreen()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<BaseEntity<List<PushData>>>() {
                    @Override
                    protected void onResponse(BaseEntity<List<PushData>> pushEntity) {
                        // Reset before any check, so a failed or empty response still lets the
                        // next call fetch again.
                        isRequestFinish = true;
                        if (pushEntity.isSucc()) {
                            List<PushData> pushList = pushEntity.getData();
                            if (pushList != null && pushList.size() > 0) {
                                Intent intent = new Intent(context, ScreenNotificationActivity.class);

                                // Only the first item of the list is shown; any others are
                                // ignored.
                                PushData data = pushList.get(0);
                                if (data != null) {

                                    intent.putExtra("atype", data.getAtype());
                                    intent.putExtra("title", data.getTitle());
                                    intent.putExtra("order", data.getOrder());
                                    intent.putExtra("img", data.getImg());
                                    intent.putExtra("sroute", data.getSroute());
                                    intent.putExtra("sourceId", data.getSourceId());
                                    intent.putExtra("tid", data.getTids());
                                    intent.putExtra("pushFrom", Constants.PUSH_FROM_FULLSCREEN);

                                    // The caller's Context may not be an Activity, so NEW_TASK is
                                    // always set. In the background, CLEAR_TASK also clears the
                                    // task the popup is started into.
                                    if (BaseApplication.getApplication().isForeground) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    } else {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    }
                                    context.startActivity(intent);

                                    //保存当前展示时间和展示次数
                                    int showTimes = SharedPrefUtil.getInt(context,"full_screen_times",0);
                                    SharedPrefUtil.saveInt(context,"full_screen_times",showTimes+1);//保存累计次数
                                    SharedPrefUtil.saveLong(context,"full_screen_show_time",System.currentTimeMillis());//保存当前时间
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Exception e) {
                        isRequestFinish = true;
                    }

                });
    }
}
