/*
 * Binds nine BookDetailsActivity view fields to views found by id under the given root view. These
 * are the scroll container, the title bar with its back, title and share views, the add control
 * with its text, and the library and read text views. findRequiredViewAsType fails when an id is
 * missing from the layout or its view has a different type than the field. unbind reverses each
 * assignment so the activity stops referencing the views. It can run only once, because it clears
 * target and a second call throws IllegalStateException.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;

public class BookDetailsActivity_ViewBinding implements Unbinder {
  private BookDetailsActivity target;

  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target, View source) {
    this.target = target;

    // Binding order has no effect on the result, but every id must exist in the layout passed as
    // source, or the constructor fails before the remaining fields are set.
    target.sv_details_layout = Utils.findRequiredViewAsType(source, R.id.sv_details_layout, "field 'sv_details_layout'", NestedScrollView.class);
    target.rl_details_title = Utils.findRequiredViewAsType(source, R.id.rl_details_title, "field 'rl_details_title'", RelativeLayout.class);
    target.iv_details_back = Utils.findRequiredViewAsType(source, R.id.iv_details_back, "field 'iv_details_back'", ImageView.class);
    target.tv_details_title = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tv_details_title'", TextView.class);
    target.iv_details_share = Utils.findRequiredViewAsType(source, R.id.iv_details_share, "field 'iv_details_share'", ImageView.class);
    target.li_details_add = Utils.findRequiredViewAsType(source, R.id.li_details_add, "field 'li_details_add'", LinearLayout.class);
    target.tv_details_add = Utils.findRequiredViewAsType(source, R.id.tv_details_add, "field 'tv_details_add'", TextView.class);
    target.tv_details_library = Utils.findRequiredViewAsType(source, R.id.tv_details_library, "field 'tv_details_library'", TextView.class);
    target.tv_details_read = Utils.findRequiredViewAsType(source, R.id.tv_details_read, "field 'tv_details_read'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_details_layout = null;
    target.rl_details_title = null;
    target.iv_details_back = null;
    target.tv_details_title = null;
    target.iv_details_share = null;
    target.li_details_add = null;
    target.tv_details_add = null;
    target.tv_details_library = null;
    target.tv_details_read = null;
  }
}
