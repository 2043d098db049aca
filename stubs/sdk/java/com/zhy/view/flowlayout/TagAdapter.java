/*
 * Stand-in for hongyangAndroid's TagAdapter (com.zhy.view.flowlayout, not served by Maven Central):
 * holds the tag data; getView makes the view of one tag; notifyDataChanged rebuilds the layout's tags.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.build();
    }
}
