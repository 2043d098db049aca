/*
 * Wraps the Banner widget so a screen supplies a list of items, an image loader and an item click
 * listener. setData builds a BannerImageAdapter whose binds draw each item through the loader.
 * startLoop, stopLoop and release pass straight to Banner's start, stop and destroy.
 */
package com.box.operate.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.box.operate.banner.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** A looping banner of items (e.g. ads), each shown by the image loader; a tap hands its item on. */
public class OperateView<T> extends Banner<T, BannerImageAdapter<T>> {
    public interface OnBannerClickListener<T> {
        void onClick(T item);
    }

    private BannerImageLoader imageLoader;

    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * setImageLoader must be called before pages bind, since every onBindView call goes through
     * the imageLoader field.
     */
    public void setData(List<T> items) {
        setAdapter(new BannerImageAdapter<T>(items) {
            @Override
            public void onBindView(BannerImageHolder holder, T item, int position, int size) {
                imageLoader.displayImage(item, holder.imageView);
            }
        });
    }

    public void setOnBannerClickListener(OnBannerClickListener<T> listener) {
        // Banner's position argument is dropped, so the listener receives only the item.
        setOnBannerListener((item, position) -> listener.onClick(item));
    }

    public void startLoop() {
        start();
    }

    public void stopLoop() {
        stop();
    }

    public void release() {
        destroy();
    }
}
