package com.box.lib_mkit_advertise.adSdk.videoAds;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.box.lib_apidata.utils.DebugUtils;
import com.box.lib_mkit_advertise.AdManager;
import com.box.lib_mkit_advertise.adSdk.AdSdkInitHelper;

/**
 * The app's full-screen (rewarded) videos, served through TopOn: one placement per ad place. A show
 * ends with whether the video was watched to the end, false as soon as none comes.
 */
public class VideoAdsManager {
    private static final VideoAdsManager INSTANCE = new VideoAdsManager();
    private Context context;

    public interface OnVideoClose {
        void onClose(boolean watched);
    }

    public static VideoAdsManager getInstance() {
        return INSTANCE;
    }

    /** Starts TopOn, which serves the videos. */
    public void initVideoAds(Activity activity) {
        context = activity.getApplicationContext();
        AdSdkInitHelper.initTopOn(activity);
    }

    /** Whether the place's video has loaded and waits to be shown. */
    public boolean isAdReady(int adPosition) {
        return context != null && new ATRewardVideoAd(context, AdManager.placementId(adPosition)).isAdReady();
    }

    public void showVideoAd(Activity activity, int adPosition, OnVideoClose onClose) {
        ATRewardVideoAd video = new ATRewardVideoAd(activity, AdManager.placementId(adPosition));
        video.setAdListener(new ATRewardVideoListener() {
            private boolean rewarded;

            @Override
            public void onRewardedVideoAdLoaded() {
                video.show(activity);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                DebugUtils.Logd("VideoAds-topon", adPosition + ": " + adError.getFullErrorInfo());
                onClose.onClose(false);
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                onClose.onClose(rewarded);
            }
        });
        video.load();
    }
}
