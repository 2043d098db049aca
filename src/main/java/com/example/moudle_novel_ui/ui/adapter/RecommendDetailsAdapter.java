/*
 * Shows SimpleBean items as recommendation tiles in item_library_recommend: the title in
 * tv_item_title and the cover loaded by Glide into iv_item_img. BaseQuickAdapter holds the list
 * and calls convert for each bound item.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_db_moudle.bean.SimpleBean;

import java.util.List;

public class RecommendDetailsAdapter extends BaseQuickAdapter<SimpleBean, BaseViewHolder> {
    public RecommendDetailsAdapter(@Nullable List<SimpleBean> data) {
        super(R.layout.item_library_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleBean itemBean) {

        holder.setText(R.id.tv_item_title, itemBean.getTitle());

        ImageView imageView = holder.getView(R.id.iv_item_img);
        // The scale type is set in code on every bind, so each cover is cropped to fill the tile
        // before Glide loads into it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The Glide request is scoped to the adapter's context, with its own placeholder options.
        Glide.with(getContext()).load(itemBean.getCover())
                .apply(GlideOptions.getPlaceholderOptions(4, 102, 133))
                .into(imageView);
    }
}
