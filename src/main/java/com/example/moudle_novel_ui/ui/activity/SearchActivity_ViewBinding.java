/*
 * Binds SearchActivity's view fields to views found in the given root view, and nulls them again
 * on unbind.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;
import com.example.moudle_novel_ui.view.OnKeyClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", OnKeyClearEditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.rv_details_comments = Utils.findRequiredViewAsType(source, R.id.rv_details_comments, "field 'rv_details_comments'", RecyclerView.class);
    target.srf_comment = Utils.findRequiredViewAsType(source, R.id.srf_comment, "field 'srf_comment'", SmartRefreshLayout.class);
    // view_empty is declared as a plain View, so the untyped lookup is enough.
    target.view_empty = Utils.findRequiredView(source, R.id.view_search_empty, "field 'view_empty'");
    target.li_search_history = Utils.findRequiredViewAsType(source, R.id.li_search_history, "field 'li_search_history'", LinearLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.li_title = Utils.findRequiredViewAsType(source, R.id.li_title, "field 'li_title'", LinearLayout.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so code touching these views after unbind gets null.
    target.et_search = null;
    target.tv_cancel = null;
    target.rv_details_comments = null;
    target.srf_comment = null;
    target.view_empty = null;
    target.li_search_history = null;
    target.iv_delete = null;
    target.mFlowLayout = null;
    target.li_title = null;
    target.tv_change = null;
    target.iv_change = null;
    target.rv_category = null;
  }
}
