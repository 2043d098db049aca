package com.example.lib_common_base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_common_base.widget.RootView;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: the page frame (RootView: title bar, content from getRootLayoutId,
 * loading and error views), bound views, then initView, setView, setListener and initData in turn.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Context mContext;
    protected RootView mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        mRootView = new RootView(this);
        mRootView.setCustomContentLayout(getRootLayoutId());
        mRootView.setBackImageListener(v -> finish());
        mRootView.setReloadListener(this::errorReload);
        setContentView(mRootView);
        ButterKnife.bind(this);
        // The routed extras are in the fields before initView reads them (the screens' initData injects again).
        ARouter.getInstance().inject(this);
        initView();
        setView();
        setListener();
        initData();
    }

    public abstract int getRootLayoutId();

    protected void initView() {
    }

    protected void setView() {
    }

    protected void setListener() {
    }

    protected void initData() {
    }

    /**
     * A tap on the error view: the page asks for its data again.
     */
    protected void errorReload() {
    }

    public void hideTitleBar() {
        mRootView.hideTitleBar();
    }

    public void setBackTxt(String text) {
        mRootView.setBackText(text);
    }

    public void setRightTxt(String text, View.OnClickListener listener) {
        mRootView.setRightText(text, listener);
    }

    public void showLoadView() {
        mRootView.showDataLoading();
    }

    public void hideLoadView() {
        mRootView.hideLoadingAndError();
    }

    /**
     * @param code 10000 an error answer, 10001 a failed request, 10002 no data
     */
    public void showLoadErrorView(int code) {
        mRootView.showLoadError(code);
    }

    public void showLoadDialog() {
        mRootView.showLoading();
    }

    public void hideLoadDialog() {
        mRootView.hideSmallLoading();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
