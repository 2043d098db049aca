package com.example.lib_common_base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.lib_common_base.widget.RootView;

/**
 * Base of the app's fragments: the page frame (RootView) around the content from
 * inflaterContentView, built once and kept when the view is recreated; then initView and initData.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    protected RootView mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = getContext();
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        }
        mRootView = new RootView(mContext);
        mRootView.setCustomContent(inflaterContentView(inflater, container, savedInstanceState));
        mRootView.setReloadListener(this::errorReload);
        initView();
        initData();
        return mRootView;
    }

    protected abstract View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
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
}
