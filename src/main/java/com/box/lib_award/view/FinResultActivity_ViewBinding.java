/*
 * Binds FinResultActivity's status texts, back icon, register button, title, toolbar and ad
 * container from the view tree passed in, and releases them all in unbind. Order matters in the
 * constructor: the toolbar and the ad container are renumbered before any lookup, and their two
 * lookups further down find them by those new ids. Every other field is found by its layout id.
 */
package com.box.lib_award.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.lib_award.R;

/**
 * Fills FinResultActivity's view fields from its layout, and clears them in unbind. The toolbar and
 * the ad place are bound by the numeric ids the activity names (4892, 5406): the layout's views get
 * those ids first.
 */
public class FinResultActivity_ViewBinding implements Unbinder {
  private FinResultActivity target;

  @UiThread
  public FinResultActivity_ViewBinding(FinResultActivity target, View source) {
    this.target = target;
    // findViewById returns null when the layout has no ll_toolbar, and setId then throws before
    // any field is bound.
    source.findViewById(R.id.ll_toolbar).setId(4892);
    source.findViewById(R.id.ad_container).setId(5406);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMessageDes = Utils.findRequiredViewAsType(source, R.id.tv_message_des, "field 'tvMessageDes'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This lookup finds the toolbar by 4892 only because the renumbering above has already run. If
    // it moved ahead of that, the required lookup would throw.
    target.llToolbar = Utils.findRequiredViewAsType(source, 4892, "field 'llToolbar'", LinearLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, 5406, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvStatus = null;
    target.tvMessageDes = null;
    target.tvMessage = null;
    target.ivBack = null;
    target.btnRegister = null;
    target.tvTitle = null;
    target.llToolbar = null;
    target.mAdContainer = null;
  }
}
