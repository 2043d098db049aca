/*
 * Shows a titled home-page category row as a three-row grid of books that scrolls sideways.
 * handleContentEvent takes a HomeCategoryBean, stores its title and url, and passes its book list
 * to BookNovelsAdapter. It collapses the row when that list is missing or empty. The more button
 * opens the category details screen with the stored url and title, or shows a no-more-data toast
 * when the url is empty. Taps within 1.6 seconds of the last accepted one are ignored.
 */
package com.example.moudle_novel_ui.ui.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_db_moudle.bean.BooksBean;
import com.example.lib_db_moudle.bean.HomeCategoryBean;
import com.example.moudle_novel_ui.ui.adapter.BookNovelsAdapter;

import java.util.ArrayList;
import java.util.List;

public class GrideNovelsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Category url from the bean, used as the details-screen target. An empty value makes the more
     * button toast instead of navigating.
     */
    private String url;
    private String title;
    private View rootView;
    private RecyclerView rv_category;
    private LinearLayout li_category_more;
    private BookNovelsAdapter adapter;
    private TextView tv_category;
    /**
     * Time of the last accepted more tap, in milliseconds, used for the 1600 ms debounce.
     */
    private long clickTime;
    public GrideNovelsViewHolder(@NonNull View itemView, Activity context) {
        super(itemView);
        rootView = itemView;
        Log.i("dove_home","GrideThreeViewHolder-----------");
        rv_category = itemView.findViewById(R.id.rv_category);
        li_category_more = itemView.findViewById(R.id.li_category_more);
        tv_category = itemView.findViewById(R.id.tv_category);
        // With HORIZONTAL orientation, the span count of 3 sets the number of rows, and columns
        // are added as the grid scrolls sideways.
        GridLayoutManager gridLayoutManage = new GridLayoutManager(context,3);
        gridLayoutManage.setOrientation(RecyclerView.HORIZONTAL);
        gridLayoutManage.setAutoMeasureEnabled(false);
        rv_category.setLayoutManager(gridLayoutManage);
        adapter = new BookNovelsAdapter(context);
        rv_category.setAdapter(adapter);
        li_category_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come within 1600 ms of the previous accepted tap.
                if (System.currentTimeMillis() - clickTime < 1600) {
                    return;
                }
                // The tap time is recorded before the url check, so a tap that only shows the
                // toast also blocks taps for the next 1600 ms.
                clickTime = System.currentTimeMillis();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show(context,context.getResources().getString(R.string.nomoredata));
                    return;
                }
                RouterUtils.gotoHomeDetails(context,url, title);
            }
        });
    }
    /**
     * Zeroes the row's width and height and sets it GONE, but only while it is VISIBLE, so calling
     * it again changes nothing. showItemView reverses it.
     */
    private void hideItemView() {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            param.height=0;
            param.width=0;
            rootView.setLayoutParams(param);
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * This restores WRAP_CONTENT height and MATCH_PARENT width. It only acts while the
     * row is GONE.
     */
    private void showItemView() {
        if (rootView != null && rootView.getVisibility() == View.GONE) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            param.height=RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width=RecyclerView.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(param);
            rootView.setVisibility(View.VISIBLE);
        }
    }
    public void handleContentEvent(HomeCategoryBean homeCategoryBean) {
        Log.i("dove_home","handleContentEvent--");
        List<BooksBean> datas=null;
        // A null bean leaves the title, url and header text from the previous bind untouched.
        if (homeCategoryBean != null) {
            title=homeCategoryBean.getTitle();
            tv_category.setText(title);
            url=homeCategoryBean.getUrl();
            datas = homeCategoryBean.getList();
        }
        // Null is turned into an empty list, so a missing list and an empty list both lead to the
        // collapsed row.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (datas.isEmpty()) {
            hideItemView();
        } else {
            // The adapter gets the books before the row is made visible again, so it reappears
            // with the new content.
            adapter.setmListContent(datas);
            showItemView();
        }
    }
}
