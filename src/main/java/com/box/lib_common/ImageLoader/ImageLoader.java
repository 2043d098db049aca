package com.box.lib_common.ImageLoader;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Images into views, for the life of a page (Glide). */
public class ImageLoader {
    private final RequestManager glide;

    private ImageLoader(RequestManager glide) {
        this.glide = glide;
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    public void loadLocal(int resId, ImageView view) {
        glide.load(resId).into(view);
    }

    /** The image at url; the placeholder until it comes, or when it can't be had. */
    public void load(String url, ImageView view, int placeholder) {
        glide.load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
