/*
 * Wraps PopupWindow with helpers that inflate a layout as its content, set width and height
 * together, and find views by id; findView needs content set first.
 */
package com.box.lib_common.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/** A popup over a screen, from a layout; its views are found by id. */
public class CommonPopupWindow extends PopupWindow {
    private final Activity activity;

    public CommonPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setContentLayout(int layoutId) {
        // Inflated without a parent, so the size comes from setSize.
        setContentView(LayoutInflater.from(activity).inflate(layoutId, null));
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public View findView(int id) {
        return getContentView().findViewById(id);
    }
}
