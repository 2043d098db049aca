/*
 * Looks up the activity's web view, progress bar and error cover in the given view tree by their
 * ids and stores them in the activity's fields. unbind later nulls those fields and the binding's
 * own reference, so the views are not held after the activity is torn down.
 */
package com.box.lib_award.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.lib_award.R;

import wendu.dsbridge.DWebView;

/**
 * Fills AwardWebActivity's view fields from its layout, and clears them in unbind.
 */
public class AwardWebActivity_ViewBinding implements Unbinder {
  private AwardWebActivity target;

  @UiThread
  public AwardWebActivity_ViewBinding(AwardWebActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.mm_award_web, "field 'webView'", DWebView.class);
    target.mProgressH5 = Utils.findRequiredViewAsType(source, R.id.progress_h5, "field 'mProgressH5'", ProgressBar.class);
    target.mCoverH5Error = Utils.findRequiredViewAsType(source, R.id.cover_h5_error, "field 'mCoverH5Error'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardWebActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webView = null;
    target.mProgressH5 = null;
    target.mCoverH5Error = null;
  }
}
