/*
 * Binds the activity's list, refresh layout and empty-state views from the inflated layout, and
 * clears them again on unbind. The constructor must run before those fields are used.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeDetailsActivity_ViewBinding implements Unbinder {
  private HomeDetailsActivity target;

  @UiThread
  public HomeDetailsActivity_ViewBinding(HomeDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these views fails here rather than later.
    target.rv_details_comments = Utils.findRequiredViewAsType(source, R.id.rv_details_comments, "field 'rv_details_comments'", RecyclerView.class);
    target.srf_comment = Utils.findRequiredViewAsType(source, R.id.srf_comment, "field 'srf_comment'", SmartRefreshLayout.class);
    target.li_comment_empty = Utils.findRequiredViewAsType(source, R.id.li_comment_empty, "field 'li_comment_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailsActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_details_comments = null;
    target.srf_comment = null;
    target.li_comment_empty = null;
  }
}
