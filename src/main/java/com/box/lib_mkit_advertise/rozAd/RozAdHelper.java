package com.box.lib_mkit_advertise.rozAd;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.box.lib_apidata.entities.advertisement.RozAdBean;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_mkit_advertise.AdClickHandler;
import com.box.lib_mkit_advertise.AdManager;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's own (house) ads: fetched from the ad server once (again after a failed fetch), each shown
 * in the banner place its locationId names (the ad position).
 */
public class RozAdHelper {
    private static Observable<List<RozAdBean>> ads;

    /** Fetches the house ads ahead, so the banner places have them at hand. */
    public static void init(Context context) {
        ads(context).subscribe(list -> {
        }, e -> {
        });
    }

    /** The house ads, answered on the main thread. */
    public static synchronized Observable<List<RozAdBean>> ads(Context context) {
        if (ads == null) {
            ads = ApiClient.getAdService(context).getRozAds().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnError(e -> forget()).cache();
        }
        return ads;
    }

    private static synchronized void forget() {
        ads = null;
    }

    /**
     * Shows the place's house ad in the container (reported as shown; a tap is its click); noAd runs
     * when the place has none.
     */
    public static void show(ViewGroup container, Activity activity, int adPosition, Runnable noAd) {
        ads(activity).subscribe(list -> {
            for (RozAdBean ad : list) {
                if (String.valueOf(adPosition).equals(ad.getLocationId())) {
                    String adKey = RozAdUtil.adKey(String.valueOf(ad.getAdId()));
                    ImageView banner = new ImageView(activity);
                    banner.setAdjustViewBounds(true);
                    Glide.with(activity.getApplicationContext()).load(ad.getImgUrl()).into(banner);
                    banner.setOnClickListener(v -> AdClickHandler.handleClick(activity, adKey, String.valueOf(ad.getAdId()),
                            ad.getLandingUrl(), null));
                    container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    AdManager.showAd(activity, ad, adKey, adPosition);
                    return;
                }
            }
            noAd.run();
        }, e -> noAd.run());
    }
}
