/*
 * Fills StartPopupDialog's two image fields from a root view by id and type, and clears them on
 * unbind.
 */
package com.example.moudle_novel_ui.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;

public class StartPopupDialog_ViewBinding implements Unbinder {
    private StartPopupDialog target;

    /**
     * Throws, naming the field, if either id is missing from source or is not an ImageView.
     */
    @UiThread
    public StartPopupDialog_ViewBinding(StartPopupDialog target, View source) {
        this.target = target;

        target.iv_start_popup = Utils.findRequiredViewAsType(source, R.id.iv_start_popup, "field 'iv_start_popup'", ImageView.class);
        target.iv_start_close = Utils.findRequiredViewAsType(source, R.id.iv_start_close, "field 'iv_start_close'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartPopupDialog target = this.target;
        // Only the first unbind succeeds; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_start_popup = null;
        target.iv_start_close = null;
    }
}
