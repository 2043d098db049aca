/*
 * Binds each tag string into the text view of item_details_tag, showing "none" when the tag is
 * null or empty.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;

import java.util.List;

public class DetailsTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DetailsTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_details_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both branches set the text so a recycled row never keeps an earlier tag.
        if (TextUtils.isEmpty(item)) {
            helper.setText(R.id.tv_details_tag, "none");

        } else {
            helper.setText(R.id.tv_details_tag, item);

        }

    }
}
