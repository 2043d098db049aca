/*
 * Binds read-history page items to item_read_history rows. For each item it loads only the cover
 * into iv_item_img through Glide, with shared placeholder options, and sets no text.
 * BaseQuickAdapter holds the list and calls convert for each bound item.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_db_moudle.bean.PageBean;

import java.util.List;

public class ReadHistoryAdapter extends BaseQuickAdapter<PageBean.PageItemBean, BaseViewHolder> {

    public ReadHistoryAdapter(@Nullable List<PageBean.PageItemBean> data) {
        super(R.layout.item_read_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PageBean.PageItemBean itemBean) {
        ImageView imageView = holder.getView(R.id.iv_item_img);
        // The Glide request is scoped to the adapter's context, and the placeholder options are
        // applied before loading into the recycled view.
        Glide.with(getContext()).load(itemBean.getCover())
                .apply(GlideOptions.getPlaceholderOptions(8, 66, 87))
                .into(imageView);
    }
}
