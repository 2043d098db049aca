package com.box.operate.banner;

import android.widget.ImageView;

import com.box.lib_apidata.entities.advertisement.RozAdBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** A banner item's image (a house ad's picture, else the item itself: a link, file or resource), with rounded corners. */
public class BannerImageLoader {
    private final int radius;

    public BannerImageLoader(int radius) {
        this.radius = radius;
    }

    public void displayImage(Object item, ImageView view) {
        Object image = item instanceof RozAdBean ? ((RozAdBean) item).getImgUrl() : item;
        Glide.with(view).load(image).transform(new RoundedCorners(Math.max(radius, 1))).into(view);
    }
}
