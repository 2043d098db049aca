/*
 * Binds BookCommentsActivity's four view fields to views found by id under the given root view,
 * and unbind sets them back to null. findRequiredViewAsType fails when a view is missing or has a
 * different type. unbind may run only once, because it clears target.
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

public class BookCommentsActivity_ViewBinding implements Unbinder {
  private BookCommentsActivity target;

  @UiThread
  public BookCommentsActivity_ViewBinding(BookCommentsActivity target, View source) {
    this.target = target;

    target.li_comment_commit = Utils.findRequiredViewAsType(source, R.id.li_comment_commit, "field 'li_comment_commit'", LinearLayout.class);
    target.rv_details_comments = Utils.findRequiredViewAsType(source, R.id.rv_details_comments, "field 'rv_details_comments'", RecyclerView.class);
    target.srf_comment = Utils.findRequiredViewAsType(source, R.id.srf_comment, "field 'srf_comment'", SmartRefreshLayout.class);
    target.li_comment_empty = Utils.findRequiredViewAsType(source, R.id.li_comment_empty, "field 'li_comment_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above
    // instead of nulling fields twice.
    this.target = null;

    target.li_comment_commit = null;
    target.rv_details_comments = null;
    target.srf_comment = null;
    target.li_comment_empty = null;
  }
}
