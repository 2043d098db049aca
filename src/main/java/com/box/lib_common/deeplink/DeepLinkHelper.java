/*
 * Starts the Singular SDK for an activity and keeps the last link it resolves in a static Bundle
 * that other code reads through getLinkData. initSingular must run before getLinkData can return
 * anything but null, and each resolution replaces the Bundle rather than merging into it.
 */
package com.box.lib_common.deeplink;

import android.app.Activity;
import android.os.Bundle;

import com.box.lib_common.user.UserAccountManager;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;
import com.singular.sdk.SingularLinkHandler;
import com.singular.sdk.SingularLinkParams;

public class DeepLinkHelper {
    private static Bundle linkData;

    public static void initSingular(Activity activity) {

        // getUserInfo() is dereferenced directly, so account info must already be available when
        // this runs; the pid becomes Singular's custom user id.
        String pid = UserAccountManager.getInstance().getUserInfo().getPid();

        String apiKey = "YOUR_SINGULAR_API_KEY";
        String apiSecret = "YOUR_SINGULAR_API_SECRET";

        SingularConfig config = new SingularConfig(apiKey, apiSecret);
        config.withCustomUserId(pid);

        // The handler gets the activity's launch intent and fills linkData only when Singular
        // resolves a link from it.
        config.withSingularLink(activity.getIntent(), new SingularLinkHandler() {
            @Override
            public void onResolved(SingularLinkParams params) {
                DeepLinkHelper.linkData = new Bundle();
                linkData.putString("DEEPLINK_KEY", params.getDeeplink());            // 深度链接数据
                linkData.putString("PASSTHROUGH_KEY", params.getPassthrough());      // 透传数据
                linkData.putBoolean("IS_DEFERRED_KEY", params.isDeferred());         // 是否为延迟链接
            }
        });


        Singular.init(activity, config);
    }

    /** The last link Singular resolved (DEEPLINK_KEY, PASSTHROUGH_KEY, IS_DEFERRED_KEY), or null. */
    public static Bundle getLinkData() {
        return linkData;
    }



}
