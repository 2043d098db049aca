/*
 * Connects each @BindView field of CommentsCommitDialog to the view with the matching id under a
 * given root, and clears those fields again on unbind.
 */
package com.example.moudle_novel_ui.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;
import com.example.lib_novel_sdk.ratingbar.AndRatingBar;

public class CommentsCommitDialog_ViewBinding implements Unbinder {
    private CommentsCommitDialog target;

    /**
     * Each lookup throws an exception naming the field if the id is missing from source or the
     * view is of another type. A layout change that drops or retypes one of these views therefore
     * breaks binding here.
     */
    @UiThread
    public CommentsCommitDialog_ViewBinding(CommentsCommitDialog target, View source) {
        this.target = target;

        target.rl_bg_layout = Utils.findRequiredViewAsType(source, R.id.rl_bg_layout, "field 'rl_bg_layout'", RelativeLayout.class);
        target.rl_dialog_layout = Utils.findRequiredViewAsType(source, R.id.rl_dialog_layout, "field 'rl_dialog_layout'", RelativeLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.rb_rating_bar = Utils.findRequiredViewAsType(source, R.id.rb_rating_bar, "field 'rb_rating_bar'", AndRatingBar.class);
        target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
        target.tv_message_index = Utils.findRequiredViewAsType(source, R.id.tv_message_index, "field 'tv_message_index'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsCommitDialog target = this.target;
        // unbind works once. It drops target before clearing the fields, so a second call throws
        // instead of touching a dialog whose fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_bg_layout = null;
        target.rl_dialog_layout = null;
        target.iv_close = null;
        target.tv_commit = null;
        target.rb_rating_bar = null;
        target.et_message = null;
        target.tv_message_index = null;
    }
}
