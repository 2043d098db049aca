package bolts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/*
 * Stand-in for the Bolts app-link helper (part of the Facebook SDK, not here): only the member the
 * app calls. It reads the target url an app link puts in the intent ("al_applink_data" with
 * "target_url"); an intent without it has none (null).
 */
public class AppLinks {
    public static Uri getTargetUrlFromInboundIntent(Context context, Intent intent) {
        Bundle data = intent == null ? null : intent.getBundleExtra("al_applink_data");
        String url = data == null ? null : data.getString("target_url");
        return url == null ? null : Uri.parse(url);
    }
}
