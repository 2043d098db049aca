/*
 * Fills LoginActivity's five view fields from the given root view by id, and clears them again.
 * The constructor looks up each id as the required type and writes it straight into the activity's
 * package-visible fields. unbind nulls the same fields and the stored target.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is of another type, and
        // the quoted field name is used in that error.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mBack'", ImageView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogo'", ImageView.class);
        target.mRlGoogleLogin = Utils.findRequiredViewAsType(source, R.id.rl_google, "field 'mRlGoogleLogin'", RelativeLayout.class);
        target.mRlFacebookLogin = Utils.findRequiredViewAsType(source, R.id.rl_facebook, "field 'mRlFacebookLogin'", RelativeLayout.class);
        target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mLogo = null;
        target.mRlGoogleLogin = null;
        target.mRlFacebookLogin = null;
        target.mTvPrivacy = null;
    }
}
