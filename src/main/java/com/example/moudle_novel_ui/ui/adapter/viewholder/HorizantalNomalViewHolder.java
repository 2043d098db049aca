/*
 * Binds one home-page category row made of a title, a sideways-scrolling list of books fed to
 * BookNomalAdapter, and a "more" button that routes to the category's detail page. The views and
 * the inner horizontal list are set up once in the constructor. Each bind goes through
 * handleContentEvent, which fills the title, stores url and title for the click listener, and
 * decides whether the row is shown. An empty or missing book list collapses the row to zero size
 * and GONE until a later bind supplies books.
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
import com.example.moudle_novel_ui.ui.adapter.BookNomalAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorizantalNomalViewHolder extends RecyclerView.ViewHolder{
    private View rootView;
    private RecyclerView rv_category;
    private LinearLayout li_category_more;
    private TextView tv_category;
    private BookNomalAdapter adapter;
    /**
     * Millisecond time of the last "more" click that was let through. Its initial value of 0 means
     * the first click is never blocked.
     */
    private long clickTime;
    /**
     * Shared between handleContentEvent, which sets them, and the click listener, which passes
     * them to RouterUtils.gotoHomeDetails.
     */
    private String url;
    private String title;

    public HorizantalNomalViewHolder(@NonNull View itemView, Activity activity) {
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
        adapter = new BookNomalAdapter(activity);
        rv_category.setAdapter(adapter);

        li_category_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                // Clicks less than 1600 ms after the last accepted one are ignored. For example,
                // with an accepted click at 5000 ms, a click at 6500 ms is dropped and one at 6700
                // ms is accepted. Ignored clicks leave clickTime alone.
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
     * Acts only on a VISIBLE row and sets its layout size to 0 by 0 as well as GONE, so no empty
     * gap is left in the parent list. A row in any other state is left unchanged.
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
     * Reverses hideItemView only when the row is GONE, giving it MATCH_PARENT width and
     * WRAP_CONTENT height again. It does nothing for a row that is already visible.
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
            Log.i("dove_home", "handleContentEvent--HorizantalNovelsViewHolder" +homeCategoryBean.toString());
            title = homeCategoryBean.getTitle();
            tv_category.setText(title);
            url = homeCategoryBean.getUrl();
            listContent = homeCategoryBean.getList();

        }

        // When the bean is null or has no list, an empty list stands in and the row is hidden.
        // title and url are then not updated and keep their earlier values.
        if (null == listContent) {
            listContent = new ArrayList<>();
        }

        if (listContent.isEmpty()) {
            hideItemView();
        } else {
            // The new list goes to the adapter before the row is shown, so a row coming back from
            // GONE displays the fresh books.
            adapter.setmListContent(listContent);
            showItemView();
        }
    }
}
