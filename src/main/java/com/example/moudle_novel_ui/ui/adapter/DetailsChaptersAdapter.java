/*
 * Binds each chapter row of a book's chapter list through BaseQuickAdapter, setting the title,
 * resetting the selected states and the read-point icon, and choosing a lock icon from the
 * chapter's status.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_db_moudle.bean.CategoryBean;

import java.util.List;

public class DetailsChaptersAdapter extends BaseQuickAdapter<CategoryBean.CategoryItemBean, BaseViewHolder> {

    public DetailsChaptersAdapter(@Nullable List<CategoryBean.CategoryItemBean> data) {
        super(R.layout.item_category_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.CategoryItemBean item) {
        TextView tvChapter  = helper.getView(R.id.category_tv_chapter);
        ImageView imgLock = helper.getView(R.id.img_chapter_lock);
        ImageView imagePoint = helper.getView(R.id.iv_read_point);
        // Recycled rows may carry a selected state or a visible read point from an earlier use, so
        // every bind resets them before applying this item's values.
        tvChapter.setSelected(false);
        tvChapter.setText(item.getTitle());
        imagePoint.setVisibility(View.GONE);
        imgLock.setSelected(false);
        // status 1: locked chapter, 2: unlocked chapter, otherwise no lock icon
        if (item.getStatus() == 1) {
            imgLock.setImageResource(R.drawable.selector_lock_chapter_list);
            imgLock.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            imgLock.setImageResource(R.drawable.selector_unlock_chapter_list);
            imgLock.setVisibility(View.VISIBLE);
        }else {
            imgLock.setVisibility(View.GONE);
        }
    }
}
