/*
 * Assigns DetailsChaptersDialog's three bound views from a root view by id and type, and sets them
 * back to null on unbind.
 */
package com.example.moudle_novel_ui.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;

public class DetailsChaptersDialog_ViewBinding implements Unbinder {
    private DetailsChaptersDialog target;

    /**
     * Throws, naming the field, if any of these ids is missing from source or holds a view of
     * another type.
     */
    @UiThread
    public DetailsChaptersDialog_ViewBinding(DetailsChaptersDialog target, View source) {
        this.target = target;

        target.li_details_layout = Utils.findRequiredViewAsType(source, R.id.li_details_layout, "field 'li_details_layout'", LinearLayout.class);
        target.tv_chapters_title = Utils.findRequiredViewAsType(source, R.id.tv_chapters_title, "field 'tv_chapters_title'", TextView.class);
        target.rv_details_chapters = Utils.findRequiredViewAsType(source, R.id.rv_details_chapters, "field 'rv_details_chapters'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsChaptersDialog target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.li_details_layout = null;
        target.tv_chapters_title = null;
        target.rv_details_chapters = null;
    }
}
