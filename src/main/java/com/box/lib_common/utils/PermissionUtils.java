/*
 * Checks the activity-recognition permission and tells the listener the outcome: at once when it
 * is already granted, otherwise after a system request registered on the activity's result
 * registry. The activity must be a ComponentActivity, or the cast throws.
 */
package com.box.lib_common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/** Runtime permissions: the listener hears whether it was granted (asking the user when not yet). */
public class PermissionUtils {
    public interface OnPermissionListener {
        void permissionCallBack(boolean status);
    }

    public static void requestActivityRecognition(Activity activity, OnPermissionListener listener) {
        String permission = Manifest.permission.ACTIVITY_RECOGNITION;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.permissionCallBack(true);
            return;
        }
        // A one-slot array lets the callback reach its own launcher, since a lambda can only
        // capture an effectively final local.
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(permission,
                new ActivityResultContracts.RequestPermission(), granted -> {
                    // Unregistered after the single answer, so the registry drops this request's
                    // entry.
                    launcher[0].unregister();
                    listener.permissionCallBack(granted);
                });
        launcher[0].launch(permission);
    }
}
