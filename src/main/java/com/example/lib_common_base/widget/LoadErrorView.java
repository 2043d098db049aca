/*
 * Builds a centered status panel in code: an icon with a line of text stacked beneath it, both
 * horizontally centered. Every constructor runs init, which creates the image before the text so
 * the text can be placed below the image's id. setStatus picks a fixed drawable and string
 * resource for each Status, while setStatusWithText takes the message from the caller. Both
 * methods enable the view for ERROR and NO_NETWORK and disable it for NO_DATA and SUCCESS, so a
 * click listener on it fires only in the two failure states.
 */
package com.example.lib_common_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.app_sdk.R;
import com.example.lib_common_base.util.DensityUtil;

public class LoadErrorView extends RelativeLayout {

    public enum Status {
        ERROR, //发生异常
        NO_NETWORK, //网络异常
        NO_DATA, //没数据
        SUCCESS
    }

    private ImageView errorImage;

    private TextView errorText;

    private Context context;


    public LoadErrorView(Context context) {
        super(context);
        init(context);
    }

    public LoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void initImage(Context context) {
        errorImage = new ImageView(context);
        // The text's BELOW rule in initText points at this id; without the id the text would sit
        // at the top and overlap the icon.
        errorImage.setId(R.id.load_error_img);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_HORIZONTAL);
        addView(errorImage, imageParams);

    }

    private void initText(Context context) {
        errorText = new TextView(context);
        errorText.setTextColor(ContextCompat.getColor(context, R.color.common_text_color2));
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(BELOW, R.id.load_error_img);
        textViewParams.addRule(CENTER_HORIZONTAL);
        // LayoutParams margins are in pixels, so the 20 is passed through DensityUtil.dpToPx to
        // set the gap between icon and text.
        textViewParams.topMargin = DensityUtil.dpToPx(20.0F);
        addView(errorText, textViewParams);

    }

    private void init(Context context) {
        this.context = context;
        initImage(context);
        initText(context);
    }

    /**
     * @description:  有一些提示语 的变化，顾提示语外部设置
     **/
    public void setStatusWithText(Status status, String text) {
        // The icon is made visible first because setStatus hides it for NO_DATA; without this step
        // a later call here would keep it hidden.
        errorImage.setVisibility(VISIBLE);
        switch (status) {
            case ERROR:
                errorImage.setImageResource(R.drawable.error);
                errorText.setText(text);
                // Enabled so that a click listener set on this view fires and the user can retry;
                // a disabled view takes taps without calling onClick.
                setEnabled(true);
                break;

            case NO_NETWORK:
                errorImage.setImageResource(R.drawable.error_network);
                errorText.setText(text);
                setEnabled(true);
                break;

            case NO_DATA:
                errorImage.setImageResource(R.drawable.error);
                errorText.setText(text);
                // Disabled, so taps on the panel in this state do not reach its click listener.
                setEnabled(false);
                break;

            case SUCCESS:
                errorImage.setImageResource(R.drawable.commit_success);
                errorText.setText(text);
                setEnabled(false);
                break;
        }
    }

    public void setStatus(Status status) {
        errorImage.setVisibility(VISIBLE);
        switch (status) {
            case ERROR:
                errorImage.setImageResource(R.drawable.ic_no_network);
                errorText.setText(R.string.load_error);
                setEnabled(true);
                break;

            case NO_NETWORK:
                errorImage.setImageResource(R.drawable.error_network);
                errorText.setText(R.string.load_no_network);
                setEnabled(true);
                break;

            case NO_DATA:
                errorImage.setImageResource(R.drawable.error_empty);
                // Only this branch hides the icon; it is shown again for the other statuses.
                errorImage.setVisibility(GONE);
                errorText.setText(R.string.load_no_data);
                setEnabled(false);
                break;

            case SUCCESS:
                errorImage.setImageResource(R.drawable.commit_success);
                errorText.setText("Congratulations, it's done");
                setEnabled(false);
                break;
        }
    }
}
