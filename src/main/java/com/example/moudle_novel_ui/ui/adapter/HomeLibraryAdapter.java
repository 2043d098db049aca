/*
 * Shows the user's library as a list with two row types: the first row uses item_library_top with
 * reading progress, later rows use item_library, and a one-item list uses only the plain layout.
 * An item whose id is "-1" gets a fixed library_add image with every overlay hidden. In edit mode
 * each row shows a check whose taps add or remove the item's id in deleteList. Every toggle posts
 * a "show_library_delete" Payload on the default EventBus with the current count. Binding any real
 * item outside edit mode empties the set.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_db_moudle.bean.BookCardBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;

public class HomeLibraryAdapter extends BaseMultiItemQuickAdapter<BookCardBean, BaseViewHolder> {

    public final static int ITEM_FIRST_LEVEL = 1;
    public final static int ITEM_SECOND_LEVEL = 2;
    private boolean isEditMode = false;
    /**
     * Ids checked in edit mode. getDeleteList returns this same instance, so callers see later
     * additions, removals and clears.
     */
    private HashSet<String> deleteList = new HashSet<>();

    public HomeLibraryAdapter(@Nullable List<BookCardBean> data) {
        super(data);
        addItemType(ITEM_FIRST_LEVEL, R.layout.item_library_top);
        addItemType(ITEM_SECOND_LEVEL, R.layout.item_library);
    }

    public HashSet<String> getDeleteList() {
        return deleteList;
    }

    @Override
    public int getItemViewType(int position) {
        // The base result is discarded; the type depends only on the position and the list size.
        super.getItemViewType(position);
        // A list of exactly one item uses the plain layout even at position 0, so the top layout
        // appears only when there are at least two items.
        if (getData() != null && getData().size() == 1) {
            return ITEM_SECOND_LEVEL;
        }
        if (position == 0) {
            return ITEM_FIRST_LEVEL;
        } else {
            return ITEM_SECOND_LEVEL;
        }

    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Only changes the flag; rows switch mode once they are bound again.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCardBean item) {

        if (!TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.tv_item_title, item.getDescription());
        } else {
            helper.setText(R.id.tv_item_title, "");
        }
        ImageView headerImg = helper.getView(R.id.iv_item_img);
        ImageView state = helper.getView(R.id.iv_book_state);
        TextView mCheck = helper.getView(R.id.iv_library_check);
        View mCheckLayout = helper.getView(R.id.view_library_check);
        ImageView mCheckInit = helper.getView(R.id.iv_library_cover);
        String id = item.getId();
        // The "-1" row hides the state, check and cover views. The else branch makes the cover
        // visible again because a recycled row may have hidden it.
        if ("-1".equals(id)) {
            headerImg.setBackgroundResource(R.drawable.shape_layout_bg);
            headerImg.setScaleType(ImageView.ScaleType.CENTER);
            headerImg.setImageResource(R.mipmap.library_add);
            state.setVisibility(View.GONE);
            mCheck.setVisibility(View.GONE);
            mCheckLayout.setVisibility(View.GONE);
            mCheckInit.setVisibility(View.GONE);
        } else {
            mCheckInit.setVisibility(View.VISIBLE);

            // The top row's progress is the subtitle, parsed as the current chapter index, divided
            // by the span size as the total. A subtitle of "25" with a span size of 200 gives 2500
            // / 200 = 12, shown as "12%". A subtitle that fails to parse leaves the index at 0.
            if (helper.getItemViewType() == ITEM_FIRST_LEVEL) {
                if (!TextUtils.isEmpty(item.getCover())) {
                    helper.setText(R.id.tv_item_content, item.getCover());
                }
                int currChapterIndex = 0;
                int totalChapters = item.getSpanSize();

                try {
                    if (!TextUtils.isEmpty(item.getSubtitle())) {
                        currChapterIndex = Integer.valueOf(item.getSubtitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A total of 0 is replaced by 100 and the index is reset, so the row shows "0%"
                // instead of dividing by zero.
                if (totalChapters == 0) {
                    totalChapters = 100;
                    currChapterIndex = 0;
                }
                int progress = (currChapterIndex * 100) / totalChapters;


                helper.setText(R.id.tv_item_progress, progress + "%");
            }
            headerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The cover URL is taken from the item's author field; when that is empty, Glide is
            // given "".
            String coverUrl = "";
            if (!TextUtils.isEmpty(item.getAuthor())) {
                coverUrl = item.getAuthor();
            }
            RequestBuilder<Drawable> request = Glide.with(getContext()).load(coverUrl);
            request.apply(GlideOptions.getPlaceholderOptions(8,102,133));
            request.into(headerImg);


            // Expanded is checked first, so an item flagged both expanded and selected shows
            // library_update.
            if (item.isExpanded()) {
                state.setImageResource(R.mipmap.library_update);
                state.setVisibility(View.VISIBLE);
            } else if (item.isSelected()) {
                state.setImageResource(R.mipmap.library_recommend);
                state.setVisibility(View.VISIBLE);
            } else{
                state.setVisibility(View.GONE);
            }


            if (isEditMode) {
                // A new listener is set on each bind so that it captures this row's id and check
                // view.
                mCheckLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The check's selected state decides the toggle: a selected check removes
                        // the id, otherwise the id is added. The posted size is read after the
                        // change.
                        if (mCheck.isSelected()) {
                            deleteList.remove(id);
                            mCheck.setSelected(false);
                        } else {
                            deleteList.add(id);
                            mCheck.setSelected(true);
                        }
                        EventBus.getDefault().post(new Payload("show_library_delete",deleteList.size()));

                    }
                });
                // Each bind in edit mode shows whether this id is in deleteList.
                mCheck.setSelected(deleteList.contains(id));

                mCheckLayout.setVisibility(View.VISIBLE);
                mCheck.setVisibility(View.VISIBLE);
            } else {
                // Binding any real row outside edit mode clears the whole set. The listener is
                // removed so hidden checks cannot be toggled.
                deleteList.clear();
                mCheckLayout.setOnClickListener(null);
                mCheckLayout.setVisibility(View.GONE);
                mCheck.setVisibility(View.GONE);
            }
        }
    }
}
