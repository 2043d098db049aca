/*
 * Feedback form screen: it inflates a form into the shared settings root, lets the user toggle
 * five category labels, shows a live character count and posts the form to the novel API. Every
 * tap on a label or on the submit view goes through doClickEvent. That method flips the label's
 * selection at once and debounces only the submit action. feedback checks the message, then the
 * email, then the labels, builds the JSON body with getTypeStr, and clears the form after a
 * successful reply. The loading view shown at the start of feedback is hidden on each validation
 * return and in every branch of the request callbacks.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.SureResponse;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 反馈
 */
@Route(path = "/novel/activity/feedbackactivity")
public class MeFeedbackActivity extends CommonBaseActivity {

    /**
     * The five tv_feedback_* labels other than tv_feedback_index act as checkboxes through their
     * selected state, tv_me_feedback is the submit view, and tv_feedback_index shows the message
     * length; all are bound in drawLayout and are null before initView runs.
     */
    private TextView tv_me_feedback, tv_feedback_top, tv_feedback_fail, tv_feedback_content, tv_feedback_sub, tv_feedback_imp, tv_feedback_index;
    private EditText et_feedback_message, et_feedback_email;
    /**
     * Time of the last action that passed the 900 ms debounce; it starts at 0, so the first tap
     * always passes.
     */
    private long clickTime;

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects ARouter route parameters into this activity, which is reachable through the
        // @Route path above.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getRootLayoutId() {
        // Reuses the settings screen layout; its li_setting_layout container receives the inflated
        // feedback form in drawLayout.
        return R.layout.activity_me_setting;
    }

    @Override
    public void initView() {
        super.initView();
        // The form must be inflated and its views bound before anything else on this screen
        // touches the fields.
        drawRootLayout();
        setBackTxt("Feedback");
    }

    /**
     * 布局根布局
     */
    private void drawRootLayout() {
        LinearLayout settingLayout = findViewById(R.id.li_setting_layout);
        settingLayout.setBackgroundColor(getResources().getColor(R.color.window_bar_bg));
        drawLayout(settingLayout);

        // Tapping the background outside the inputs hides the soft keyboard; the inputs themselves
        // consume their own taps.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mActivity);
            }
        });
    }

    /**
     * 动态布局
     */
    private void drawLayout(ViewGroup settingLayout) {
        // Inflated without a parent, so the view gets default layout params when it is added to
        // settingLayout at the end of this method.
        View addLayoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_feedback_content, null);
        tv_me_feedback = addLayoutView.findViewById(R.id.tv_me_feedback);
        tv_feedback_top = addLayoutView.findViewById(R.id.tv_feedback_top);
        tv_feedback_fail = addLayoutView.findViewById(R.id.tv_feedback_fail);
        tv_feedback_content = addLayoutView.findViewById(R.id.tv_feedback_content);
        tv_feedback_sub = addLayoutView.findViewById(R.id.tv_feedback_sub);
        tv_feedback_imp = addLayoutView.findViewById(R.id.tv_feedback_imp);
        et_feedback_message = addLayoutView.findViewById(R.id.et_feedback_message);
        tv_feedback_index = addLayoutView.findViewById(R.id.tv_feedback_index);
        et_feedback_email = addLayoutView.findViewById(R.id.et_feedback_email);
        et_feedback_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The counter is rewritten on every change and counts UTF-16 chars: typing
                    // "abc" shows "3" in the non-empty color, and clearing the field shows "0" in
                    // the empty color.
                    if (!TextUtils.isEmpty(s)) {
                        tv_feedback_index.setTextColor(Color.parseColor("#6B4ED9"));
                        tv_feedback_index.setText(String.valueOf(s.length()));
                    } else {
                        tv_feedback_index.setTextColor(Color.parseColor("#B3B3B3"));
                        tv_feedback_index.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Ids 2 to 6 map to the five category labels in the same order that getTypeStr reads them,
        // and id 7 is the submit view.
        tv_feedback_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(2);
            }
        });
        tv_feedback_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(3);
            }
        });
        tv_feedback_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(4);
            }
        });
        tv_feedback_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(5);
            }
        });
        tv_feedback_imp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(6);
            }
        });
        tv_me_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(7);
            }
        });
        settingLayout.addView(addLayoutView);
    }

    /**
     * Taps on labels 2 to 6 toggle their selection before the debounce, so rapid taps are never
     * dropped. The debounce then still records the tap time. Example: a label tap at t, with
     * clickTime far in the past, sets clickTime to t, so a submit tap at t+500 ms returns early
     * and sends nothing.
     */
    public void doClickEvent(int clickId) {
        switch (clickId) {
            case 2:
                tv_feedback_top.setSelected(!tv_feedback_top.isSelected());
                break;
            case 3:
                tv_feedback_fail.setSelected(!tv_feedback_fail.isSelected());
                break;
            case 4:
                tv_feedback_content.setSelected(!tv_feedback_content.isSelected());
                break;
            case 5:
                tv_feedback_sub.setSelected(!tv_feedback_sub.isSelected());
                break;
            case 6:
                tv_feedback_imp.setSelected(!tv_feedback_imp.isSelected());
                break;
            default:
                break;
        }

        // Only the actions in the second switch are throttled; any tap, including a label tap,
        // resets the 900 ms window when it passes.
        if ((System.currentTimeMillis() - clickTime) < 900) {
            return;
        }
        clickTime = System.currentTimeMillis();

        switch (clickId) {
            case 1:
                finish();
                break;
            case 7:
                feedback();
                break;
            default:
                break;
        }
    }

    /**
     * 留言反馈
     */
    private void feedback() {
        // The loading view is shown before validation, so each early return below has to hide it
        // again.
        showLoadView();
        JsonObject params = new JsonObject();
        JsonArray array;

        try {
            // The message is checked without trimming, so a message of spaces passes; only the
            // email is trimmed.
            String description = et_feedback_message.getText().toString();
            if (TextUtils.isEmpty(description)) {
                ToastUtils.show(mContext, "Feedback description cannot be empty");
                hideLoading();
                return;
            }

            String email = et_feedback_email.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.show(mContext, "Email cannot be empty");
                hideLoading();
                return;
            }

            // The only format check is for the presence of "@": "a@" is accepted, "abc" is
            // rejected.
            if (!email.contains("@")) {
                ToastUtils.show(mContext, "Incorrect email");
                hideLoading();
                return;
            }

            // An empty result means no label is selected; the labels are checked after the text
            // fields, so a missing email is reported first.
            String type = getTypeStr();
            if (TextUtils.isEmpty(type)) {
                ToastUtils.show(mContext, "Please select a category label");
                hideLoading();
                return;
            }

            params.addProperty("type", type);
            params.addProperty("description", description);
            params.addProperty("email", email);
            // The picture field is always sent as an empty array because this form has no image
            // input.
            array = new JsonArray();

            params.add("picture", array);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("feedback", "feedback---------jsonObject Exception");
        }

        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // can touch views directly.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().feedback(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SureResponse>() {
                    @Override
                    public void onFailure() {
                        ToastUtils.show(mContext, "Submitted failed, please try again");
                        LogUtils.debug("feedback", "---------------》》 请求失败=>");
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(SureResponse response) {
                        LogUtils.debug("feedback", "---------------》》 请求成功=>");
                        // A 401 code in the body means the session is no longer valid: the user is
                        // logged out and sent to the login screen with request code 101, and the
                        // form is kept as it is.
                        if (response != null && response.getCode() == 401) {//重新登录
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                            hideLoading();
                            return;
                        }

                        if (response != null && response.isSuccess()) {
                            String mess = response.getMessage();
                            // The server's message is preferred; the fixed text is used only when
                            // the message is empty.
                            if (TextUtils.isEmpty(mess)) {
                                ToastUtils.show(mContext, "Submitted successfully!");
                            } else {
                                ToastUtils.show(mContext, mess);
                            }

                            // Resetting the message to "" fires the TextWatcher, which sets the
                            // counter back to "0" in the empty color.
                            tv_feedback_top.setSelected(false);
                            tv_feedback_fail.setSelected(false);
                            tv_feedback_content.setSelected(false);
                            tv_feedback_sub.setSelected(false);
                            tv_feedback_imp.setSelected(false);
                            et_feedback_message.setText("");
                            et_feedback_email.setText("");
                        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.show(mContext, response.getMessage());
                        } else {
                            ToastUtils.show(mContext, "Submitted failed");
                        }

                        hideLoading();
                    }
                });
    }

    /**
     * Builds a comma-separated list in a fixed order: top, fail, content, sub, imp. Example: with
     * top and sub selected it returns "Topping up issues,Subscription Issues", and with none
     * selected it returns "", which feedback rejects.
     */
    private String getTypeStr() {
        StringBuilder sb = new StringBuilder();
        if (tv_feedback_top.isSelected()) {
            // The comma goes in only when a label is already present, so the list never starts
            // with a separator.
            if (sb.length() > 0) {
                sb.append(",");
                sb.append("Topping up issues");
            } else {
                sb.append("Topping up issues");
            }
        }
        if (tv_feedback_fail.isSelected()) {
            if (sb.length() > 0) {
                sb.append(",");
                sb.append("Failures reporting");
            } else {
                sb.append("Failures reporting");
            }
        }
        if (tv_feedback_content.isSelected()) {
            if (sb.length() > 0) {
                sb.append(",");
                sb.append("Content requirements");
            } else {
                sb.append("Content requirements");
            }
        }
        if (tv_feedback_sub.isSelected()) {
            if (sb.length() > 0) {
                sb.append(",");
                sb.append("Subscription Issues");
            } else {
                sb.append("Subscription Issues");
            }
        }
        if (tv_feedback_imp.isSelected()) {
            if (sb.length() > 0) {
                sb.append(",");
                sb.append("Improving suggestion");
            } else {
                sb.append("Improving suggestion");
            }
        }
        return sb.toString();
    }

    /**
     * Single point for hiding the loading view on every exit path of feedback.
     */
    private void hideLoading() {
        hideLoadView();
    }
}
