/*
 * Finds the store screen's pager and tab strip by id in the given root view and assigns them to
 * the activity's fields. unbind clears both fields and may be called only once.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.ui.horizontaltab.SlidingTabPayIconLayout;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.act_chapter_vp, "field 'vp'", ViewPager.class);
    target.sl_tab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'sl_tab'", SlidingTabPayIconLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.sl_tab = null;
  }
}
