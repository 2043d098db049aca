/*
 * Lists search results with cover, view count, description, author and a title in which the search
 * key is highlighted in a fixed colour via StringUtils.highlight. setSearchKey stores a new key
 * and redraws every row, so highlights follow the latest query. BaseQuickAdapter calls convert for
 * each bound item.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_common_moudle.utils.StringUtils;
import com.example.lib_db_moudle.bean.HomeBookCategory;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<HomeBookCategory.ItemsBean, BaseViewHolder> {
    /**
     * Highlight colour, parsed once per adapter.
     */
    private int colorKey = Color.parseColor("#6B4ED9");
    private String searchKey;

    public SearchResultAdapter(@Nullable List<HomeBookCategory.ItemsBean> data) {
        super(R.layout.item_home_details, data);
    }

    /**
     * Redraws the whole list because every visible title may need new highlighting.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBookCategory.ItemsBean itemBean) {

        // Null items are skipped without touching the row's views.
        if (itemBean == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.iv_item_img);
        Glide.with(getContext()).load(itemBean.getCover())
                .apply(GlideOptions.getPlaceholderOptions(8, 102, 133))
                .into(imageView);


        // The formatted count always gets "+" appended.
        holder.setText(R.id.tv_item_views, NumberUtils.formatCountString(itemBean.getViewCount()) + "+");
        // Marks occurrences of searchKey in the title with colorKey; searchKey is null until
        // setSearchKey is called.
        holder.setText(R.id.tv_item_title, StringUtils.highlight(colorKey, itemBean.getTitle(), searchKey));
        holder.setText(R.id.tv_item_category, itemBean.getDescription());
        holder.setText(R.id.tv_item_author, itemBean.getAuthorName());
    }
}
