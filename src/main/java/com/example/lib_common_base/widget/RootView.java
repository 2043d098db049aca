/*
 * Builds a page shell on RelativeLayout: init paints the background, inflates title_layout as a
 * top-aligned title bar and creates an error view that stays detached until needed. Custom content
 * and both loading views are placed BELOW the title bar's id, so initTitleBar must run before any
 * of them is added. Showing an error swaps the centered error view in and hides the custom
 * content, and hideErrorStatus reverses both steps. The small and full loading views are each
 * created on show and set to null on hide, so the is…Shown checks only test for null.
 */
package com.example.lib_common_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.app_sdk.R;

public class RootView extends RelativeLayout {

    private Context context;
    private LoadingLayout loadingLayout;
    private SmallLoadingView smallLoadingView;
    private View titleBar, titleLine;
    private ImageView backImage, rightImage;
    private TextView backText, rightText, titleText;
    private View customContent;
    private LoadErrorView loadErrorView;
    /**
     * Set while the full loading layout is attached, so showLoadingLayout cannot add a second one;
     * hideLoadingLayout clears it.
     */
    private boolean loadingShowing;

    //  loadErrorView 点击事件防止快速点击
    private int loadErrorClickCount;


    public RootView(Context context) {
        super(context);
        init(context);
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Sets the click counter back to 0 one second later through the error view's queue. Until
     * then, setLoadErrorViewListener ignores further taps. Example: taps at 0 ms and 400 ms run
     * the listener once and raise the counter to 2, and at 1000 ms it returns to 0, so the next
     * tap runs the listener again.
     */
    private void resetClickCount() {
        loadErrorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadErrorClickCount = 0;
            }
        }, 1000);
    }


    /**
     * Also gives the title bar its id, which every BELOW rule in this class reads through
     * titleBar.getId().
     */
    private LayoutParams getTitleBarLayoutParams() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);

        titleBar.setId(R.id.title_bar_layout);
        return params;
    }

    private void init(Context context) {
        this.context = context;


        setBackgroundColor(getResources().getColor(R.color.bg_color));
        initTitleBar();

        // Created once and reused: the show methods add it and the hide methods remove it, so a
        // click listener set on it stays in place across shows.
        loadErrorView = new LoadErrorView(context);

    }


    private void initTitleBar() {
        titleBar = LayoutInflater.from(getContext()).inflate(
                R.layout.title_layout, null);
        LayoutParams titleBarParams = getTitleBarLayoutParams();
        titleBar.setVisibility(VISIBLE);
        addView(titleBar, titleBarParams);

        backImage = titleBar.findViewById(R.id.back);
        backText = titleBar.findViewById(R.id.back_text);
        titleText = titleBar.findViewById(R.id.title);
        rightText = titleBar.findViewById(R.id.right_text);
        rightImage = titleBar.findViewById(R.id.right_image);
        ImageView rightImageSecond = titleBar.findViewById(R.id.right_image_second);
        titleLine = titleBar.findViewById(R.id.title_line);

    }

    public void showLoading() {
        showSmallLoading("loading...");
    }

    /**
     * Removing the view before adding it lets a second call re-add the same instance instead of
     * failing because it already has a parent; the message is updated on each call.
     */
    public void showSmallLoading(String message) {
        if (smallLoadingView == null) {
            smallLoadingView = new SmallLoadingView(this.context);
        }
        removeView(smallLoadingView);

        smallLoadingView.setLoadProgressText(message);

        LayoutParams smallLoadingParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Placed under the title bar, so the title stays visible and tappable while loading.
        smallLoadingParams.addRule(BELOW, titleBar.getId());
        smallLoadingView.show();
        addView(smallLoadingView, smallLoadingParams);
    }

    public void showDataLoading() {
        showLoadingLayout("Data loading...");
    }

    public void showLoadingLayout(String message) {
        // While the flag is set, further calls are ignored and their message is not applied;
        // hideLoadingLayout must run before a new message can show.
        if (!loadingShowing) {
            loadingShowing = true;
            loadingLayout = new LoadingLayout(context);
            LayoutParams loadingLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            loadingLayoutParams.addRule(BELOW, titleBar.getId());
            // Together with BELOW this stretches the view from the
            // title bar to the bottom.
            loadingLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            loadingLayout.setLoadingText(message);
            loadingLayout.show();
            addView(loadingLayout, loadingLayoutParams);
        }
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public View getTitleBar() {
        return titleBar;
    }

    public void hideBackImage() {
        if (backImage != null) {
            backImage.setVisibility(GONE);
        }
    }

    public void hideCustomContent() {
        if (customContent != null) {
            customContent.setVisibility(VISIBLE);
        }
        removeView(loadErrorView);
    }

    /**
     * Dropping the reference after removal makes isSmallLoadingShown return false and makes the
     * next showSmallLoading build a fresh instance.
     */
    public void hideSmallLoading() {
        if (smallLoadingView != null) {
            smallLoadingView.hide();
            removeView(smallLoadingView);
            smallLoadingView = null;
        }
    }

    /**
     * Clears the flag so showLoadingLayout can add a new overlay afterwards; when nothing is
     * showing, this does nothing.
     */
    public void hideLoadingLayout() {
        if (loadingShowing) {
            loadingShowing = false;
            if (loadingLayout != null) {
                loadingLayout.hide();
                removeView(loadingLayout);
                loadingLayout = null;
            }
        }
    }

    public void hideRightImage() {
        if (rightImage != null) {
            rightImage.setVisibility(INVISIBLE);
        }
    }

    public void hideRightText() {
        if (rightText != null) {
            rightText.setVisibility(INVISIBLE);
        }
    }

    public void hideTitleBar() {
        titleBar.setVisibility(GONE);
    }

    public void hideTitleText() {
        if (titleText != null) {
            titleText.setVisibility(INVISIBLE);
        }

    }

    public boolean isLoadingShown() {
        return loadingLayout != null;
    }

    public boolean isSmallLoadingShown() {
        return smallLoadingView != null;
    }

    public void setBackImg(int imgResId) {
        if (backImage != null) {
            backImage.setImageResource(imgResId);
        }
    }

    public void setBackTxtColor(int color) {
        if (backText != null) {
            backText.setTextColor(color);
        }
    }


    /**
     * Wraps the listener with the tap counter. Only a tap that arrives while the counter is 0
     * calls through and starts the one-second reset, and every tap raises the counter. The wrapper
     * sits on the reused error view, so it lasts across showErrorStatus calls, but it fires only
     * while that view is enabled.
     */
    public void setLoadErrorViewListener(final OnClickListener listener) {
        if (loadErrorView != null) {
            loadErrorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && loadErrorClickCount == 0) {
                        listener.onClick(view);
                        resetClickCount();
                    }
                    loadErrorClickCount++;
                }
            });
        }
    }

    public void setRightTxtColor(int color) {
        rightText.setTextColor(color);
    }

    public void setTitleBarBackgroundColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void showBackImage() {
        if (backImage != null) {
            backImage.setVisibility(VISIBLE);
        }
    }

    public void setBackImageListener(OnClickListener listener) {
        if (backImage != null) {
            showBackImage();
            backImage.setOnClickListener(listener);
        }
    }

    public void setBackText(String backTxt) {
        if (backText != null) {
            backText.setVisibility(VISIBLE);
            backText.setText(backTxt);
        }
    }

    public void setBackTextWithListener(String backTxt, OnClickListener listener) {
        if (backText != null) {
            backText.setVisibility(VISIBLE);
            backText.setText(backTxt);
        }
        if (listener != null) {
            backText.setOnClickListener(listener);
        }
    }

    /**
     * Only a positive resource id shows the image, but the right text is hidden either way, so an
     * id of 0 leaves the right side empty.
     */
    public void setRightImage(int imgResId, OnClickListener listener) {
        showTitleBar();
        if (imgResId > 0) {
            rightImage.setImageResource(imgResId);
            if (listener != null) {
                rightImage.setOnClickListener(listener);
            }
            showRightImage();
        }
        hideRightText();
    }

    public void showRightImage() {
        if (rightImage != null) {
            rightImage.setVisibility(VISIBLE);
        }
    }

    public void showRightText() {
        if (rightText != null) {
            rightText.setVisibility(VISIBLE);
        }
    }

    /**
     * The right text and right image exclude each other: showing the text hides the image, and
     * setRightImage does the reverse.
     */
    public void setRightText(String rightTxt, OnClickListener listener) {
        showTitleBar();
        showRightText();
        rightText.setText(rightTxt);
        if (listener != null) {
            rightText.setOnClickListener(listener);
        }
        hideRightImage();
    }

    public void setTitleText(String title) {
        showTitleBar();
        showTitleText();
        titleText.setText(title);
    }

    public void showTitleBar() {
        titleBar.setVisibility(VISIBLE);
    }

    public void showTitleText() {
        if (titleText != null) {
            titleText.setVisibility(VISIBLE);
        }
    }

    public void updateSmallLoadingText(String text) {
        if (smallLoadingView != null && smallLoadingView.getVisibility() == VISIBLE) {
            smallLoadingView.setLoadProgressText(text);
        }
    }

    /**
     * The view spans from the title bar to the bottom. Each call adds another view and points
     * customContent at the newest one, which the error methods hide and show.
     */
    public void setCustomContentLayout(int contentId) {
        customContent = LayoutInflater.from(getContext()).inflate(contentId,
                null);
        LayoutParams customParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        customParams.addRule(BELOW, titleBar.getId());
        customParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(customContent, customParams);
    }

    public void setCustomContent(View view) {
        customContent = view;
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(BELOW, titleBar.getId());
        params.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(customContent, params);

    }

    /**
     * Removing first lets a repeated call re-add the single error view without a parent conflict.
     * The content is hidden rather than removed, so hideErrorStatus can show it again unchanged.
     */
    public void showErrorStatus(LoadErrorView.Status status) {
        removeView(loadErrorView);

        if (customContent != null) {
            customContent.setVisibility(GONE);
        }
        LayoutParams loadErrorParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadErrorParams.addRule(CENTER_IN_PARENT);
        addView(loadErrorView, loadErrorParams);
        loadErrorView.setStatus(status);
    }

    /**
     * Works like showErrorStatus, but the message comes from the caller and the NO_DATA icon stays
     * visible.
     */
    public void showErrorStatusWithText(LoadErrorView.Status status, String text) {
        removeView(loadErrorView);
        if (customContent != null) {
            customContent.setVisibility(GONE);
        }
        LayoutParams loadErrorParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadErrorParams.addRule(CENTER_IN_PARENT);
        addView(loadErrorView, loadErrorParams);
        loadErrorView.setStatusWithText(status, text);
    }

    public void showTitleLine() {
        if (titleLine != null) {
            titleLine.setVisibility(VISIBLE);
        }
    }

    /**
     * Takes the error view away and shows the content again.
     */
    public void hideErrorStatus() {
        removeView(loadErrorView);
        if (customContent != null) {
            customContent.setVisibility(VISIBLE);
        }
    }

    /**
     * A tap on the error view takes it away and runs reload (the page asks for its data again).
     */
    public void setReloadListener(Runnable reload) {
        // The error view is removed before reload runs, so reload can show a loading view or a new
        // error without the old one in place.
        setLoadErrorViewListener(view -> {
            hideErrorStatus();
            reload.run();
        });
    }

    /**
     * Each step handles the case where nothing is showing: hideLoadingLayout checks its flag, and
     * removing a view that is not a child does nothing. The content is made visible either way.
     */
    public void hideLoadingAndError() {
        hideLoadingLayout();
        hideErrorStatus();
    }

    /**
     * The error for a page's error code: 10001 a failed request, 10002 no data, else an error answer.
     */
    public void showLoadError(int code) {
        // The full loading overlay is removed first so it does not cover the error view. Example:
        // code 10001 gives NO_NETWORK, which leaves the view enabled so a reload listener can
        // fire; 10002 gives NO_DATA, which disables taps; 404 falls through to ERROR.
        hideLoadingLayout();
        showErrorStatus(code == 10001 ? LoadErrorView.Status.NO_NETWORK : code == 10002 ? LoadErrorView.Status.NO_DATA : LoadErrorView.Status.ERROR);
    }
}
