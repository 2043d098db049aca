/*
 * Base activity for the reader's MVP screens. A subclass supplies the layout and the presenter.
 * The presenter gets this activity cast to ReadContract.View, so the subclass must implement that
 * interface or onCreate fails with a ClassCastException. Subscriptions handed to addDisposable
 * live until onDestroy, where they are cleared before the presenter is detached.
 */
package com.example.lib_novel_sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_novel_sdk.ReadContract;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the reader: sets the layout, binds the views, injects the routed extras and attaches the
 * presenter, then runs initData, initWidget, initClick and processLogic in that order.
 */
public abstract class BaseMVPActivity<P extends ReadContract.Presenter> extends AppCompatActivity {
    protected P mPresenter;
    protected Activity mActivity;
    protected Context mContext;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getRootLayoutId());
        ButterKnife.bind(this);
        // Routed extras are injected before initData runs, so initData and the later hooks can
        // already read them.
        ARouter.getInstance().inject(this);
        mPresenter = bindPresenter();
        // The cast only succeeds when the concrete activity implements ReadContract.View.
        mPresenter.attachView((ReadContract.View) this);
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    public abstract int getRootLayoutId();

    protected abstract P bindPresenter();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription added through addDisposable, so none of them reaches the
        // view after it is gone.
        mDisposables.clear();
        mPresenter.detachView();
    }
}
