package com.example.lib_common_moudle.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.app_sdk.R;

public class GlideOptions {
    /**
     * Each options object is built on first request and the same instance is returned to every
     * later caller that asks for no corner radius.
     */
    private static RequestOptions headerOptions;
    private static RequestOptions placeholderOptions;
    private static RequestOptions bannerOptions;

    /**
     * Built once; later calls return the cached instance.
     */
    public static RequestOptions getHeaderOptions() {
        if (headerOptions == null) {
            headerOptions = RequestOptions.circleCropTransform().dontAnimate()
                    .placeholder(R.drawable.ic_me_header)
                    .error(R.drawable.ic_me_header)
                    .override(200)
                    .priority(Priority.LOW)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        return headerOptions;
    }

    /**
     * Cached after the first call. A positive cornerRadius gives a copy of the shared instance with
     * the transformation, RoundedCorners given twice the radius, e.g. 8 gives 16. A zero or negative
     * radius gives the shared instance, with no transformation.
     */
    public static RequestOptions getPlaceholderOptions(int cornerRadius, int width, int height) {
        if (placeholderOptions == null) {
            RequestOptions options = new RequestOptions();
            placeholderOptions = options.dontAnimate()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .priority(Priority.LOW)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        if (cornerRadius > 0) {
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(2 * cornerRadius));
            return placeholderOptions.clone().transform(multiTransformation);
        }
        return placeholderOptions;
    }

    /**
     * Same caching and corner rule as getPlaceholderOptions, with the banner placeholder drawable.
     */
    public static RequestOptions getBannerOptions(int cornerRadius, int width, int height) {
        if (bannerOptions == null) {
            RequestOptions options = new RequestOptions();
            bannerOptions = options.dontAnimate()
                    .placeholder(R.drawable.img_banner_placeholder)
                    .error(R.drawable.img_banner_placeholder)
                    .priority(Priority.LOW)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        if (cornerRadius > 0) {
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(2 * cornerRadius));
            return bannerOptions.clone().transform(multiTransformation);

        }
        return bannerOptions;
    }
}
