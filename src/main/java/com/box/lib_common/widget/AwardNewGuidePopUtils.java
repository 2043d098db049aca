package com.box.lib_common.widget;

import android.app.Activity;

import com.box.lib_apidata.entities.award.TaskResultDTO;
import com.box.lib_common.R;

/** The popup that tells the user what a task earned; it closes its page too when the task says so. */
public class AwardNewGuidePopUtils {
    public static void showTaskPopup(Activity activity, TaskResultDTO result, String title, Runnable onClose) {
        TaskResultDTO.TaskPopupDTO popup = result.getTaskPopupDTO();
        if (popup == null || activity.isFinishing()) {
            return;
        }
        new AwardTaskGuideAlert(activity).show(title, activity.getString(R.string.task_coins_earned, popup.coin), activity.getString(R.string.task_ok), null, () -> {
            if (onClose != null) {
                onClose.run();
            }
            if (popup.isCloseActivity()) {
                activity.finish();
            }
        });
    }
}
