/*
 * Binds the popular-tags row of the home list: tags shown by BookTagsAdapter in a grid of two rows
 * that scrolls sideways. handleContentEvent receives the tag list directly. It hands the list to
 * the adapter and shows the row, or collapses the row to zero size and GONE when the list is null
 * or empty. There is no title, button or click handling in this holder.
 */
package com.example.moudle_novel_ui.ui.adapter.viewholder;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.app_sdk.R;
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;
import com.example.moudle_novel_ui.ui.adapter.BookTagsAdapter;

import java.util.List;

public class HorizantalTagsViewHolder extends RecyclerView.ViewHolder{
    private View rootView;
    private RecyclerView rv_category;
    private BookTagsAdapter adapter;
    public HorizantalTagsViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        rootView = itemView;
        Log.i("dove_home", "HorizantalTagsViewHolder-----------");
        rv_category = itemView.findViewById(R.id.rv_category);
        // With HORIZONTAL orientation the span count of 2 is the number of rows, so tags fill two
        // rows and scroll left and right.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(false);
        rv_category.setLayoutManager(layoutManager);
        adapter = new BookTagsAdapter(activity);
        rv_category.setAdapter(adapter);
    }

    /**
     * Collapses the row only when it is VISIBLE, zeroing its width and height as well as setting
     * GONE so it occupies no space in the parent list.
     */
    private void hideItemView() {
        if (rootView != null) {
            int visibility = rootView.getVisibility();
            if (visibility == View.VISIBLE) {
                RecyclerView.LayoutParams param =
                        (RecyclerView.LayoutParams) rootView.getLayoutParams();
                param.height = 0;
                param.width = 0;
                rootView.setLayoutParams(param);
                rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores the row only from GONE, with MATCH_PARENT width and WRAP_CONTENT height. Calling it
     * on a visible row has no effect.
     */
    private void showItemView() {
        if (rootView != null) {
            int visibility = rootView.getVisibility();
            if (visibility == View.GONE) {
                RecyclerView.LayoutParams param =
                        (RecyclerView.LayoutParams) rootView.getLayoutParams();
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                rootView.setLayoutParams(param);
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void handleContentEvent(List<HomeBooksNewResponse.PopularTagsBean> listContent) {
        // Null and empty lists take the same path. On that path the adapter is not given a new
        // list and keeps the one it received last.
        if (null == listContent || listContent.isEmpty()) {
            hideItemView();
        } else {
            adapter.setmListContent(listContent);
            showItemView();
        }
    }
}
