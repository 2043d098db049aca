package com.box.lib_keeplive.screennotifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.lib_common_moudle.router.RouterUtils;

/**
 * Receives a full-screen push's "View" (Constants.NotifPath): opens the page the push names (sroute)
 * for its book (sourceId), as the app's other links do; a push naming no known page opens the app
 * at its launch screen with the push's extras.
 */
public class NotifClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String route = intent.getStringExtra("sroute");
        if (RouterUtils.isKnownUrl(route)) {
            JSONObject target = new JSONObject();
            target.put("url", route);
            target.put("bookId", intent.getStringExtra("sourceId"));
            RouterUtils.route(context, target);
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
