/*
 * Binds the views of the activity's layout to its fields and clears them again. The constructor
 * looks up each id under source and casts the view to the field's type. findRequiredViewAsType
 * throws when an id is missing or has another type, and the quoted field name appears in the
 * message. unbind nulls the same eleven fields and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;
import com.example.lib_novel_sdk.ratingbar.AndRatingBar;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BackCommentsActivity_ViewBinding implements Unbinder {
  private BackCommentsActivity target;

  /**
   * source must be a view tree that contains every id below; the target's view fields can be used
   * only after this constructor returns.
   */
  @UiThread
  public BackCommentsActivity_ViewBinding(BackCommentsActivity target, View source) {
    this.target = target;

    // The ids come from com.example.app_sdk.R, the same R class the activity's @BindView
    // annotations use, so each lookup matches its field.
    target.rv_details_comments = Utils.findRequiredViewAsType(source, R.id.rv_details_comments, "field 'rv_details_comments'", RecyclerView.class);
    target.srf_comment = Utils.findRequiredViewAsType(source, R.id.srf_comment, "field 'srf_comment'", SmartRefreshLayout.class);
    target.iv_item_img = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'iv_item_img'", ImageView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.rb_rating_bar = Utils.findRequiredViewAsType(source, R.id.rb_rating_bar, "field 'rb_rating_bar'", AndRatingBar.class);
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.tv_item_time = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tv_item_time'", TextView.class);
    target.tv_back_comments = Utils.findRequiredViewAsType(source, R.id.tv_back_comments, "field 'tv_back_comments'", TextView.class);
    target.tv_back_name = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tv_back_name'", TextView.class);
    target.et_comment_back = Utils.findRequiredViewAsType(source, R.id.et_comment_back, "field 'et_comment_back'", EditText.class);
    target.tv_comment_send = Utils.findRequiredViewAsType(source, R.id.tv_comment_send, "field 'tv_comment_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes the check above reject a
    // second unbind.
    this.target = null;

    target.rv_details_comments = null;
    target.srf_comment = null;
    target.iv_item_img = null;
    target.tv_item_name = null;
    target.rb_rating_bar = null;
    target.expand_text_view = null;
    target.tv_item_time = null;
    target.tv_back_comments = null;
    target.tv_back_name = null;
    target.et_comment_back = null;
    target.tv_comment_send = null;
  }
}
