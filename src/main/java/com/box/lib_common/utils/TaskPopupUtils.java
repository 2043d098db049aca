package com.box.lib_common.utils;

import android.app.Activity;

import com.box.lib_apidata.entities.award.TaskConfig;
import com.box.lib_award.viewmodel.AwardMeViewModel;
import com.box.lib_common.R;
import com.box.lib_common.report.ReportHelper;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_common.widget.AwardTaskGuideAlert;

/** Task popups on the award pages. */
public class TaskPopupUtils {
    /** Guides the user to a task: what to do and its coins; the button opens the task's page. */
    public static void showTaskGuide(Activity activity, AwardMeViewModel viewModel, TaskConfig task) {
        new AwardTaskGuideAlert(activity).show(task.title, activity.getString(R.string.task_guide, task.desc, task.coin),
                activity.getString(R.string.task_go), () -> LoginRouter.openH5(task.url, task.title), null);
    }

    /** A page opened from a push (its ptype set) reports the open, with the push's types. */
    public static void checkPushPopup(Activity activity, AwardMeViewModel viewModel, String event, int ptype, int atype) {
        if (ptype >= 0) {
            ReportHelper.newEvent().setName(event).put("ptype", ptype).put("atype", atype).send();
        }
    }
}
