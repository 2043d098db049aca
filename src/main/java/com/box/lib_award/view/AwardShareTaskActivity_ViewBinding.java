/*
 * Connects AwardShareTaskActivity's tab layout, pager, back and learn-more icons and ad container
 * to the views with matching ids in a given source view, and clears them on unbind. ButterKnife's
 * findRequiredViewAsType throws when an id is absent or its view has a different type, naming the
 * field in the message.
 */
package com.box.lib_award.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.lib_award.R;
import com.box.lib_common.tablayout.SlidingTabLayout;

/**
 * Fills AwardShareTaskActivity's view fields from its layout, and clears them in unbind.
 */
public class AwardShareTaskActivity_ViewBinding implements Unbinder {
  private AwardShareTaskActivity target;

  @UiThread
  public AwardShareTaskActivity_ViewBinding(AwardShareTaskActivity target, View source) {
    this.target = target;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvLearnMore = Utils.findRequiredViewAsType(source, R.id.iv_learn_more, "field 'mIvLearnMore'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardShareTaskActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing twice. After
    // unbind the activity's fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvBack = null;
    target.mIvLearnMore = null;
    target.adContainer = null;
  }
}
