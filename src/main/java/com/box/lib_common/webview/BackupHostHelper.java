package com.box.lib_common.webview;

import android.content.Context;
import android.view.ViewGroup;

import com.box.lib_apidata.Constants;
import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_common.R;

/**
 * The award pages' failover: once their host fails, the award pages come from the backup host (set in
 * res/values/config.xml).
 */
public class BackupHostHelper {
    /** Switches to the backup host; the container (none given by the callers) is left as it is. */
    public static void showBackupHost(Context context, ViewGroup container, String reason) {
        String backup = context.getString(R.string.award_h5_backup_url);
        if (!backup.equals(Constants.H5_HOST)) {
            DebugUtils.Logd("tag_webview", "backup host " + backup + ", " + reason);
            Constants.init(backup);
        }
    }
}
