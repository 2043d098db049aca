/*
 * Builds a full-width popup from the no-network layout. Its close icon dismisses it, and its
 * content area passes taps to a listener the caller sets. The constructor inflates and wires all
 * views at once, so setClickListener works before or after the popup is shown, because the inner
 * listener reads the field on each tap. getInstance makes a new popup on every call and keeps only
 * the latest in sInstance.
 */
package com.example.lib_common_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.app_sdk.R;

public class NoNetworkPopup extends PopupWindow {
    private static NoNetworkPopup sInstance;

    private View.OnClickListener clickListener;
    private ImageView closeView;
    private View contentView;
    private LinearLayout contentLayout;
    private Context context;

    public NoNetworkPopup(Context context) {
        this.context = context;
        initView();
    }

    public static NoNetworkPopup getInstance(Context context) {
        sInstance = new NoNetworkPopup(context);
        return sInstance;
    }


    private void initView() {
        contentView = View.inflate(context, R.layout.pop_no_neetwork, null);
        closeView = contentView.findViewById(R.id.img_close_error);
        contentLayout = contentView.findViewById(R.id.ll_content);
        setContentView(contentView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        //点击popupwindow的外部时，popupwindow不会消失
        setOutsideTouchable(false);
        // Lets the popup be drawn past the screen edges instead of being pushed back inside them.
        setClippingEnabled(false);
        // A fully transparent background, so only the inflated layout shows.
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundDrawable(drawable);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoNetworkPopup.this.dismiss();
            }
        });

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before any listener is set, or after it is set to null, do nothing.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Returns this popup, so a call to show it can follow.
     */
    public NoNetworkPopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
