package com.box.lib_common.pedometer;

import android.content.Context;

import com.box.lib_apidata.utils.SharedPrefStrListUtil;
import com.box.lib_apidata.utils.SharedPrefUtil;

import java.time.LocalDate;
import java.util.List;

/** Keeps each day's steps in "seven_day_steps" (oldest first; today's entry updated until the day ends). */
public class StepSyncHelper {
    /** Today's steps: the given count, or (0) the counted ones. */
    public static void sync(Context context, int steps, boolean force) {
        String today = LocalDate.now().toString();
        int count = steps > 0 ? steps : SharedPrefUtil.getInt(context, "today_steps_new", 0);
        List<String> days = SharedPrefStrListUtil.getStrListValue(context, "seven_day_steps");
        if (today.equals(SharedPrefUtil.getString(context, "seven_day_steps_last", "")) && !days.isEmpty()) {
            days.set(days.size() - 1, String.valueOf(count));
        } else {
            days.add(String.valueOf(count));
        }
        while (days.size() > 7) {
            days.remove(0);
        }
        SharedPrefStrListUtil.putStrListValue(context, "seven_day_steps", days);
        SharedPrefUtil.saveString(context, "seven_day_steps_last", today);
    }
}
