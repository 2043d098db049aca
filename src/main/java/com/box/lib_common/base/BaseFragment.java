package com.box.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.rxbus.RxEventSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base of the com.box pages: a page is visible while it is resumed and meant for the user (its user
 * visible hint, e.g. in a pager); each time it becomes visible onVisible runs, the first time also
 * lazyLoad. A page whose isSupportRxBus() is true gets each RxBus AdRxEvent in onRxEvent.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected boolean isVisible;
    private boolean lazyLoaded;
    private Subscription rxSubscription;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSupportRxBus()) {
            rxSubscription = RxBus.getDefault().toObservable(AdRxEvent.class).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxEventSubscriber<AdRxEvent>() {
                        @Override
                        protected void onEvent(AdRxEvent event) {
                            onRxEvent(event);
                        }
                    });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        changeVisibility(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    private void changeVisibility(boolean visible) {
        if (visible && !isVisible) {
            isVisible = true;
            onVisible();
        } else if (!visible) {
            isVisible = false;
        }
    }

    protected void onVisible() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    protected boolean isSupportRxBus() {
        return false;
    }

    protected void onRxEvent(AdRxEvent event) {
    }

    @Override
    public void onDestroy() {
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
