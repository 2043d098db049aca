/*
 * Binds one home-page category row: a title, a horizontal list of books drawn by
 * BookCategorysAdapter, and a "more" button that opens the detail page for the category. Setup of
 * the views, the inner list and the listener happens once in the constructor. On each bind,
 * handleContentEvent writes the title text and keeps url and title in fields that the listener
 * later reads. If the category brings no books, the row is shrunk to zero size and GONE, and it is
 * restored to full width and wrapped height once books arrive.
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
import com.example.moudle_novel_ui.ui.adapter.BookCategorysAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorizantalNovelsViewHolder extends RecyclerView.ViewHolder{
    private View rootView;
    private RecyclerView rv_category;
    private LinearLayout li_category_more;
    private TextView tv_category;
    private BookCategorysAdapter adapter;
    /**
     * Records when the last "more" click was accepted, in ms. Because it starts at 0, the first
     * click is never rejected.
     */
    private long clickTime;
    /**
     * Kept from the latest non-null bind so the "more" listener can navigate without access to the
     * bean.
     */
    private String url;
    private String title;

    public HorizantalNovelsViewHolder(@NonNull View itemView, Activity activity) {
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
        adapter = new BookCategorysAdapter(activity);
        rv_category.setAdapter(adapter);

        li_category_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                // A click within 1600 ms of the last accepted click does nothing. For example,
                // after an accepted click at 20000 ms, a click at 21500 ms is ignored and one at
                // 21700 ms routes. Rejected clicks do not refresh clickTime.
                if (current - clickTime < 1600) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                //更多的点击
                RouterUtils.gotoHomeDetails(activity, url, title);
            }
        });
    }

    /**
     * Collapses the item only from VISIBLE, setting width and height to 0 and visibility to GONE
     * so the list leaves no blank space for it. An INVISIBLE item is not changed.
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
     * Expands the item only from GONE, back to MATCH_PARENT width and WRAP_CONTENT height. An
     * already visible item is left alone, so each bind can call it freely.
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
            Log.i("dove_home", "handleContentEvent--EditorPicks wHolder" +homeCategoryBean.toString());
        }

        // A null bean or a null list is handled the same as an empty list and ends in
        // hideItemView. title and url stay as they were.
        if (null == listContent) {
            listContent = new ArrayList<>();
        }

        if (listContent.isEmpty()) {
            hideItemView();
        } else {
            // The list is handed to the adapter first and the row shown after it, so the row never
            // reappears with stale books.
            adapter.setmListContent(listContent);
            showItemView();
        }
    }
}
