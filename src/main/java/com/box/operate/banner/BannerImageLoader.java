package com.box.operate.banner;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** A banner item's image (the item is its image: a link, file or resource), with rounded corners. */
public class BannerImageLoader {
    private final int radius;

    public BannerImageLoader(int radius) {
        this.radius = radius;
    }

    public void displayImage(Object item, ImageView view) {
        Glide.with(view).load(item).transform(new RoundedCorners(Math.max(radius, 1))).into(view);
    }
}
