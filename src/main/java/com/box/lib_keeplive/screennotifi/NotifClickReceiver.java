package com.box.lib_keeplive.screennotifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a full-screen push's "View" (Constants.NotifPath): opens the app at its launch screen
 * with the push's extras.
 */
public class NotifClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
