/*
 * Shows a bottom sheet where the user picks a rating and types a comment, with a live character
 * counter. onCreate inflates the layout, binds the views, sizes the window and then attaches the
 * listeners, in that order because the listeners use the bound views. Pressing the commit view
 * only hands the rating and text to the PostCommentListener. Sending them to the server is the
 * separate submitComment2 call, which on a reply of "1" notifies a SubmitCommentListener, resets
 * both inputs and closes the dialog.
 */
package com.example.moudle_novel_ui.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_novel_sdk.ratingbar.AndRatingBar;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentsCommitDialog extends Dialog {

    @BindView(R.id.rl_bg_layout)
    RelativeLayout rl_bg_layout;
    @BindView(R.id.rl_dialog_layout)
    RelativeLayout rl_dialog_layout;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.rb_rating_bar)
    AndRatingBar rb_rating_bar;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.tv_message_index)
    TextView tv_message_index;

    /**
     * Used only to reach the input method service; when null, hideKeyboard does nothing.
     */
    private Activity activity;
    /**
     * May be null, in which case pressing the commit view does nothing.
     */
    private PostCommentListener postCommentListener;

    /**
     * The views stay unbound until onCreate runs, so nothing that touches them may be called
     * before then.
     */
    public CommentsCommitDialog(@NonNull Activity context, PostCommentListener postCommentListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = context;
        this.postCommentListener = postCommentListener;
    }

    /**
     * 监听事件
     */
    private void setListeners() {
        // Taps on the backdrop and on the dialog body only close the keyboard; they never dismiss
        // the dialog.
        rl_bg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
            }
        });
        rl_dialog_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here. The listener gets the rating bar's current value and
                // the text, or an empty string when the field has no Editable.
                if (postCommentListener != null) {
                    String commentContent = "";
                    if (et_message.getText() != null) {
                        commentContent = et_message.getText().toString();
                    }
                    postCommentListener.postComment(rb_rating_bar.getRating(), commentContent);
                }

            }
        });
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, so typing "abc" shows 3 in the highlight
                // color. Clearing the field, including the reset after a successful submit, shows
                // 0 in the other color.
                try {
                    if (!TextUtils.isEmpty(s)) {
                        tv_message_index.setTextColor(Color.parseColor("#6B4ED9"));
                        tv_message_index.setText(String.valueOf(s.length()));
                    } else {
                        tv_message_index.setTextColor(Color.parseColor("#949494"));
                        tv_message_index.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 初始化弹框
     */
    private void setupWindow() {
        // Pins the window to the bottom and removes decor padding. The width is the display width
        // in pixels, or MATCH_PARENT if that is not positive, so the sheet spans the screen while
        // its height follows the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //设置弹框在底部显示
        window.getDecorView().setPadding(0, 0, 0, 0);//设置这两行代码，dialog就可以横向填充手机全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        int horizontalPixels = window.getWindowManager().getDefaultDisplay().getWidth();
        if (horizontalPixels > 0) {
            lp.width = horizontalPixels; //设定宽度
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设定宽度
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.getDecorView().setBackground(null);
        // 设置动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // 2.设置窗口背景，将drawable设置成透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //软键盘弹出自动填满屏幕
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comments_commit);
        // Fills the @BindView fields from the content view just set; setListeners dereferences
        // them, so this must run first.
        ButterKnife.bind(this);
        setupWindow();
        setListeners();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // If et_message is still unbound, the token lookup throws inside the try and the error is
        // only printed.
        if (this.activity == null) {
            return;
        }
        try {
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_message.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the request on an io thread and delivers the result on the main thread, returning
     * silently if any argument is null. Only a reply of exactly "1" counts as success. Any other
     * reply, and any failure, just shows a toast and leaves the dialog open with its input intact.
     */
    public void submitComment2(Context context, JsonObject paramsBean, SubmitCommentListener submitCommentListener) {
        if (context == null || paramsBean == null || submitCommentListener == null) {
            return;
        }
        RetrofitClient.applySchedulers(RetrofitClient.getEditApi().submitComment(paramsBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>() {

                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                        ToastUtils.show(context, "The request failed, please check the network");
                    }

                    @Override
                    public void onSuccess(String strData) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");
                        // On success the listener is told, the rating goes to 0 and the text is
                        // cleared, which also resets the counter through the TextWatcher, and then
                        // the dialog closes. These views must already be bound.
                        if (!TextUtils.isEmpty(strData) && "1".equals(strData)) {
                            ToastUtils.show(context, "Comment submitted successfully");
                            if (submitCommentListener != null) {
                                submitCommentListener.submitComment(strData);
                            }
                            rb_rating_bar.setRating(0);
                            et_message.setText("");
                            dismiss();
                        } else {
                            ToastUtils.show(context, "The request failed");
                        }
                    }
                });
    }

    /**
     * 提交评论后的回调
     */
    public interface SubmitCommentListener {
        /**
         * In the shown code this is called only from submitComment2 after a successful submit, so
         * strData is always "1".
         */
        void submitComment(String strData);
    }

    public interface PostCommentListener {
        /**
         * Called each time the commit view is pressed, with the rating bar value and the comment
         * text, which may be empty.
         */
        void postComment(float score, String content);
    }
}
