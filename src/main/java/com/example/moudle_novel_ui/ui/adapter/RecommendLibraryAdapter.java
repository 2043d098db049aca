/*
 * Shows section tags as tiles in item_library_recommend. The tag's value becomes the title and its
 * label is handed to Glide as the image source. BaseQuickAdapter holds the list and calls convert
 * for each bound item.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_db_moudle.bean.HomeSectionBean;

import java.util.List;

public class RecommendLibraryAdapter extends BaseQuickAdapter<HomeSectionBean.SectionTagBean, BaseViewHolder> {
    public RecommendLibraryAdapter(@Nullable List<HomeSectionBean.SectionTagBean> data) {
        super(R.layout.item_library_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeSectionBean.SectionTagBean itemBean) {

        // The text comes from getValue, while getLabel below feeds the image.
        holder.setText(R.id.tv_item_title, itemBean.getValue());

        ImageView imageView = holder.getView(R.id.iv_item_img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(imageView) scopes the request to the view itself rather than to the adapter
        // context.
        Glide.with(imageView).load(itemBean.getLabel())
                .apply(GlideOptions.getPlaceholderOptions(8, 102, 133))
                .into(imageView);
    }
}
