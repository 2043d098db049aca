/*
 * Stand-in for hongyangAndroid's TagFlowLayout (com.zhy.view.flowlayout, not served by Maven Central):
 * a FlowLayout whose tags come from a TagAdapter; a tap on a tag selects that one tag and reports
 * the selected positions to the OnSelectListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        build();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @SuppressWarnings("unchecked")
    void build() {
        removeAllViews();
        for (int i = 0; i < adapter.datas.size(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.datas.get(i));
            tag.setOnClickListener(v -> {
                if (onSelectListener != null) onSelectListener.onSelected(Collections.singleton(position));
            });
            addView(tag);
        }
    }
}
