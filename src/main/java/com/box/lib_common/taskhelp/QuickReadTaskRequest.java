package com.box.lib_common.taskhelp;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.box.lib_apidata.entities.award.TaskDone;
import com.box.lib_common.R;
import com.box.lib_common.report.ReportHelper;
import com.box.lib_common.widget.AwardTaskGuideAlert;

/**
 * A quick-read task from a scanned code: its parameter is a query ("taskId=...&tag=..."). Its result
 * is shown in a task alert, with an ad in it when an ad loader is set.
 */
public class QuickReadTaskRequest {
    public interface AdLoader {
        void load(ViewGroup container);
    }

    private static final QuickReadTaskRequest INSTANCE = new QuickReadTaskRequest();
    private AdLoader adLoader;

    public static QuickReadTaskRequest getInstance() {
        return INSTANCE;
    }

    private static String param(String qrParameter, String name) {
        return TextUtils.isEmpty(qrParameter) ? null : Uri.parse("?" + qrParameter).getQueryParameter(name);
    }

    public boolean isQuickReadTask(String qrParameter, Activity activity) {
        return !TextUtils.isEmpty(getTaskId(qrParameter));
    }

    public String getTaskId(String qrParameter) {
        return param(qrParameter, "taskId");
    }

    public String getClickTag(String qrParameter) {
        return param(qrParameter, "tag");
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /** The coins the task earned, or the server's word why none. */
    public void showTaskResult(TaskDone done, AwardTaskGuideAlert alert) {
        if (done == null) {
            return;
        }
        Activity activity = (Activity) alert.getAdContainer().getContext();
        String message = done.coin > 0 ? activity.getString(R.string.task_coins_earned, done.coin) : done.msg;
        alert.show(activity.getString(R.string.task_quick_read), message, activity.getString(R.string.task_ok), null, null);
        if (adLoader != null) {
            adLoader.load(alert.getAdContainer());
        }
    }

    public void onAdImpression() {
        ReportHelper.newEvent().setName("quick_read_ad_impression").send();
    }
}
