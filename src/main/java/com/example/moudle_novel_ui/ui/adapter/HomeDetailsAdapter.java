/*
 * Binds book category items into rows showing the cover, view count, title, description and
 * author. The one-argument constructor uses item_home_details. The two-argument constructor uses
 * item_home_limited and, when limited is true, shows each item's discount text in tv_item_no.
 * setSort turns on ranking, which writes the 1-based position into that same tv_item_no view with
 * a medal background, so ranking overrides the discount text when both are on.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_db_moudle.bean.HomeBookCategory;

import java.util.List;

public class HomeDetailsAdapter extends BaseQuickAdapter<HomeBookCategory.ItemsBean,BaseViewHolder> {
    /**
     * Read on every bind, so a change shows only on rows that are bound again.
     */
    private boolean isSort=false;
    private boolean limited= false;

    public HomeDetailsAdapter(@Nullable List<HomeBookCategory.ItemsBean> data) {
        super(R.layout.item_home_details, data);
    }
    public HomeDetailsAdapter(@Nullable List<HomeBookCategory.ItemsBean> data,boolean limited) {
        super(R.layout.item_home_limited, data);
        this.limited=limited;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBookCategory.ItemsBean item) {

        // A null item leaves the recycled row with its earlier content.
        if (item == null) return;
        ImageView headerImg = helper.getView(R.id.iv_item_img);

        RequestBuilder<Drawable> request = Glide.with(getContext()).load(item.getCover());
        request.apply(GlideOptions.getPlaceholderOptions(8, 102, 133));
        request.into(headerImg);

        // The formatted view count always gets a trailing "+".
        helper.setText(R.id.tv_item_views,NumberUtils.formatCountString(item.getViewCount())+"+");
        helper.setText(R.id.tv_item_title, item.getTitle());
        helper.setText(R.id.tv_item_category, item.getDescription());
        helper.setText(R.id.tv_item_author,item.getAuthorName());
        if (limited){
            TextView tvDiscount = helper.getView(R.id.tv_item_no);
            String discountDesc = item.getDiscountDesc();
            // With no discount text the badge is hidden. The other branch shows it again because a
            // recycled row may have been hidden earlier.
            if (TextUtils.isEmpty(discountDesc)){
                tvDiscount.setVisibility(View.GONE);
            }else {
                tvDiscount.setText(discountDesc);
                tvDiscount.setVisibility(View.VISIBLE);
            }
        }
        // Ranks come from the layout position: position 0 shows "1" with top_one, positions 1 and
        // 2 use top_two and top_three, and position 3 onward shows, for example, "4" with
        // top_four.
        if (isSort) {
            TextView tvItemNo = helper.getView(R.id.tv_item_no);
            tvItemNo.setText(String.valueOf((helper.getLayoutPosition()+1)));
            switch (helper.getLayoutPosition()) {
                case 0:
                    tvItemNo.setBackgroundResource(R.mipmap.top_one);
                    break;
                case 1:
                    tvItemNo.setBackgroundResource(R.mipmap.top_two);
                    break;
                case 2:
                    tvItemNo.setBackgroundResource(R.mipmap.top_three);
                    break;
                default:
                    tvItemNo.setBackgroundResource(R.mipmap.top_four);
                    break;
            }
            tvItemNo.setVisibility(View.VISIBLE);
        }


    }
}
