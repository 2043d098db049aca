/*
 * Fills each view field of an AwardMeHappyFragment with the view of the matching id inside a given
 * root view, and later clears those fields. The constructor looks up every field through
 * Utils.findRequiredViewAsType and stores the fragment as target. unbind nulls the same fields and
 * the stored target, so the fragment stops holding those views. The expected order is to construct
 * once and then unbind once, because a second unbind throws.
 */
package com.box.lib_award.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.lib_award.R;
import com.box.operate.widget.OperateView;

public class AwardMeHappyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private AwardMeHappyFragment target;

  @UiThread
  public AwardMeHappyFragment_ViewBinding(AwardMeHappyFragment target, View source) {
    this.target = target;

    target.mImgMeHead = Utils.findRequiredViewAsType(source, R.id.img_me_head, "field 'mImgMeHead'", ImageView.class);
    target.mImgInviteFriend = Utils.findRequiredViewAsType(source, R.id.img_invite_friend, "field 'mImgInviteFriend'", ImageView.class);
    target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
    target.mTvMeCode = Utils.findRequiredViewAsType(source, R.id.tv_me_code, "field 'mTvMeCode'", TextView.class);
    target.tv_to_scan = Utils.findRequiredViewAsType(source, R.id.tv_to_scan, "field 'tv_to_scan'", TextView.class);
    target.ll_income_coins = Utils.findRequiredViewAsType(source, R.id.ll_income_coins, "field 'll_income_coins'", LinearLayout.class);
    target.tv_text_conis = Utils.findRequiredViewAsType(source, R.id.tv_text_conis, "field 'tv_text_conis'", TextView.class);
    // tv_income_coins and tv_income_balance are bound as AppCompatTextView, so the fragment fields
    // must be declared with a type that accepts that class.
    target.tv_income_coins = Utils.findRequiredViewAsType(source, R.id.tv_income_coins, "field 'tv_income_coins'", AppCompatTextView.class);
    target.tv_coins_jump = Utils.findRequiredViewAsType(source, R.id.tv_coins_jump, "field 'tv_coins_jump'", TextView.class);
    target.ll_income_balance = Utils.findRequiredViewAsType(source, R.id.ll_income_balance, "field 'll_income_balance'", LinearLayout.class);
    target.tv_text_balance = Utils.findRequiredViewAsType(source, R.id.tv_text_balance, "field 'tv_text_balance'", TextView.class);
    target.tv_income_balance = Utils.findRequiredViewAsType(source, R.id.tv_income_balance, "field 'tv_income_balance'", AppCompatTextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_total_income'", TextView.class);
    // mTvInvite and mTvMeFaq are looked up as LinearLayout, not TextView, so their field types
    // must fit a LinearLayout.
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", LinearLayout.class);
    target.mTvIncomeHistory = Utils.findRequiredViewAsType(source, R.id.tv_income_history, "field 'mTvIncomeHistory'", TextView.class);
    target.mTvMeFaq = Utils.findRequiredViewAsType(source, R.id.tv_me_faq, "field 'mTvMeFaq'", LinearLayout.class);
    target.mTvMeFeedbackUs = Utils.findRequiredViewAsType(source, R.id.tv_me_feedback_us, "field 'mTvMeFeedbackUs'", TextView.class);
    target.mTvMeSetting = Utils.findRequiredViewAsType(source, R.id.tv_me_setting, "field 'mTvMeSetting'", TextView.class);
    target.mTvMeCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_me_check_update, "field 'mTvMeCheckUpdate'", TextView.class);
    target.adContainerBottom = Utils.findRequiredViewAsType(source, R.id.v_ad_container_bottom, "field 'adContainerBottom'", LinearLayout.class);
    target.adContainerFloat = Utils.findRequiredViewAsType(source, R.id.v_ad_container_float, "field 'adContainerFloat'", LinearLayout.class);
    target.operateView = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'operateView'", OperateView.class);
    target.mTvInviteCopy = Utils.findRequiredViewAsType(source, R.id.invite_code_copy, "field 'mTvInviteCopy'", TextView.class);
    // mIvMessage is looked up as a RelativeLayout, while the dot beside it is an ImageView.
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mIvMessage'", RelativeLayout.class);
    target.mIvMessageDot = Utils.findRequiredViewAsType(source, R.id.iv_message_dots, "field 'mIvMessageDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardMeHappyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment holds no view
    // references after teardown.
    target.mImgMeHead = null;
    target.mImgInviteFriend = null;
    target.mTvMeName = null;
    target.mTvMeCode = null;
    target.tv_to_scan = null;
    target.ll_income_coins = null;
    target.tv_text_conis = null;
    target.tv_income_coins = null;
    target.tv_coins_jump = null;
    target.ll_income_balance = null;
    target.tv_text_balance = null;
    target.tv_income_balance = null;
    target.mTvWithdraw = null;
    target.tv_total_income = null;
    target.mTvInvite = null;
    target.mTvIncomeHistory = null;
    target.mTvMeFaq = null;
    target.mTvMeFeedbackUs = null;
    target.mTvMeSetting = null;
    target.mTvMeCheckUpdate = null;
    target.adContainerBottom = null;
    target.adContainerFloat = null;
    target.operateView = null;
    target.mTvInviteCopy = null;
    target.mIvMessage = null;
    target.mIvMessageDot = null;
  }
}
