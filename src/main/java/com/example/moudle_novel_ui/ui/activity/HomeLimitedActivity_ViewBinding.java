/*
 * Extends the parent binding so one object binds and clears both the inherited list views and
 * HomeLimitedActivity's eight countdown digit views.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.app_sdk.R;

public class HomeLimitedActivity_ViewBinding extends HomeDetailsActivity_ViewBinding {
  private HomeLimitedActivity target;

  @UiThread
  public HomeLimitedActivity_ViewBinding(HomeLimitedActivity target, View source) {
    // The parent constructor binds the list, refresh layout and empty view first, so those fields
    // are set before the digit views below.
    super(target, source);

    // This class keeps its own target reference because the parent's field is private, and each
    // unbind checks its own copy.
    this.target = target;

    target.tv_day_left = Utils.findRequiredViewAsType(source, R.id.tv_day_left, "field 'tv_day_left'", TextView.class);
    target.tv_day_right = Utils.findRequiredViewAsType(source, R.id.tv_day_right, "field 'tv_day_right'", TextView.class);
    target.tv_hour_left = Utils.findRequiredViewAsType(source, R.id.tv_hour_left, "field 'tv_hour_left'", TextView.class);
    target.tv_hour_right = Utils.findRequiredViewAsType(source, R.id.tv_hour_right, "field 'tv_hour_right'", TextView.class);
    target.tv_minute_left = Utils.findRequiredViewAsType(source, R.id.tv_minute_left, "field 'tv_minute_left'", TextView.class);
    target.tv_minute_right = Utils.findRequiredViewAsType(source, R.id.tv_minute_right, "field 'tv_minute_right'", TextView.class);
    target.tv_seconds_left = Utils.findRequiredViewAsType(source, R.id.tv_seconds_left, "field 'tv_seconds_left'", TextView.class);
    target.tv_seconds_right = Utils.findRequiredViewAsType(source, R.id.tv_seconds_right, "field 'tv_seconds_right'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLimitedActivity target = this.target;
    // Clearing is guarded at each level, so a repeat call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day_left = null;
    target.tv_day_right = null;
    target.tv_hour_left = null;
    target.tv_hour_right = null;
    target.tv_minute_left = null;
    target.tv_minute_right = null;
    target.tv_seconds_left = null;
    target.tv_seconds_right = null;

    // The parent clears its three fields last. It holds its own target, so this level nulling its
    // copy does not affect it.
    super.unbind();
  }
}
