/*
 * Provides a full-area loading overlay with a spinning image and a message. init inflates
 * loading_layout into this layout, keeps its image and message views, and loads a rotation
 * animation with a linear interpolator so the spin runs at constant speed. show makes the overlay
 * visible and restarts the spin, and hide sets it GONE and clears the animation, so the two calls
 * are meant to be paired.
 */
package com.example.lib_common_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.app_sdk.R;

/**
 * 加载中用的布局
 */
public class LoadingLayout extends RelativeLayout {
    private ImageView loadingImage = null;
    private TextView loadingMsg = null;
    private Animation rotateAnimation;


    public LoadingLayout(Context context) {
        super(context);
        init();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {


        // A clickable view consumes touches, so taps do not pass through to the content underneath
        // while loading.
        setClickable(true);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.loading_layout, this, true);
        loadingImage = layout.findViewById(R.id.loading_image);
        loadingMsg = layout.findViewById(R.id.loading_msg);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.loading_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());

    }

    /**
     * @description: 显示视图
     **/
    public void show() {
        setVisibility(VISIBLE);
        if (loadingImage.getVisibility() != VISIBLE) {
            loadingImage.setVisibility(VISIBLE);
        }
        // Clearing first drops any animation left from an earlier show before the same instance is
        // attached again.
        loadingImage.clearAnimation();
        loadingImage.setAnimation(rotateAnimation);
        // The start is posted to the image's message queue, so it runs after the current work,
        // once the view has been made visible.
        loadingImage.post(new Runnable() {

            @Override
            public void run() {
                rotateAnimation.start();
            }
        });
    }

    /**
     * @description: 隐藏视图
     **/
    public void hide() {
        setVisibility(GONE);
        loadingImage.clearAnimation();
    }


    public void setLoadingText(String text) {
        loadingMsg.setText(text);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setLoadingTextVisable(int visability) {
        loadingMsg.setVisibility(visability);
    }
}
