/*
 * Binds one home-page category row made of a title, a horizontally scrolling list of books shown
 * by BookFreeAdapter, and a "more" button that opens the category's detail page. The constructor
 * looks up the views and sets up the inner list and the click listener. handleContentEvent is then
 * called on each bind and stores the title and url that the listener reads later. When a category
 * has no books, the whole row is collapsed to zero size and GONE, and a later bind that brings
 * books back restores it.
 */
package com.example.moudle_novel_ui.ui.adapter.viewholder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_db_moudle.bean.BooksBean;
import com.example.lib_db_moudle.bean.HomeCategoryBean;
import com.example.moudle_novel_ui.ui.adapter.BookFreeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorizantalFreeViewHolder extends RecyclerView.ViewHolder{
    private View rootView;
    private RecyclerView rv_category;
    private LinearLayout li_category_more;
    private TextView tv_category;
    private BookFreeAdapter adapter;
    /**
     * Time in ms of the last accepted "more" click. It starts at 0, so the first click always
     * passes the 1600 ms check.
     */
    private long clickTime;
    /**
     * Written by handleContentEvent and read by the click listener, so the listener routes with
     * the url and title from the most recent non-null bind.
     */
    private String url;
    private String title;

    public HorizantalFreeViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        rootView = itemView;
        Log.i("dove_home", "HorizantalNovelsViewHolder-----------");
        rv_category = itemView.findViewById(R.id.rv_category);
        li_category_more = itemView.findViewById(R.id.li_category_more);
        tv_category = itemView.findViewById(R.id.tv_category);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(false);
        rv_category.setLayoutManager(layoutManager);
        adapter = new BookFreeAdapter(activity);
        rv_category.setAdapter(adapter);

        li_category_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                // Debounce: if a click was accepted at 10000 ms, a click at 11000 ms (gap 1000) is
                // dropped and one at 11700 ms (gap 1700) goes through. Dropped clicks do not move
                // clickTime, so the window is always measured from the last accepted click.
                if (current - clickTime < 1600) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                //更多的点击
                RouterUtils.gotoHomeDetails(activity,url,title);
            }
        });
    }

    /**
     * Collapses the row only when it is VISIBLE. Width and height go to 0 along with GONE so the
     * row takes no space in the parent list. An INVISIBLE row is left as it is.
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
     * Undoes hideItemView, but only from GONE, restoring full width and wrapped height. A row that
     * is already VISIBLE is not touched, so calling this on every bind changes nothing.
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

    public void handleContentEvent(HomeCategoryBean homeCategoryBean) {
        List<BooksBean> listContent = null;
        if (homeCategoryBean != null) {
            title = homeCategoryBean.getTitle();
            tv_category.setText(title);
            url = homeCategoryBean.getUrl();
            listContent = homeCategoryBean.getList();
            Log.i("dove_home", "handleContentEvent--LimitedFree Holder" +homeCategoryBean.toString());
        }

        // A null bean and a null book list both become an empty list, which hides the row. In that
        // case title and url keep the values from the previous bind.
        if (null == listContent) {
            listContent = new ArrayList<>();
        }

        if (listContent.isEmpty()) {
            hideItemView();
        } else {
            // The adapter receives the new list before the row is made visible, so the row
            // reappears with current content.
            adapter.setmListContent(listContent);
            showItemView();
        }
    }
}
