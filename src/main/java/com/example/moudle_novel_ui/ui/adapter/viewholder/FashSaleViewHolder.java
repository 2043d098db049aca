/*
 * Shows a home-page flash-sale row: a title, a horizontal list of discounted books, and a
 * day/hour/minute/second countdown to the end of the sale. The owner calls handleContentEvent with
 * a DiscountBean, which fills the title, the more-link target and the list, then starts or stops a
 * countdown kept in MyMainActivity. If the bean, its detail or its book list is missing or empty,
 * the row collapses to zero size instead of showing empty. The more button passes the stored url,
 * title and end time to the limited-sale screen, and taps within 1.6 seconds of the last accepted
 * one are ignored.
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
import com.example.lib_db_moudle.bean.DiscountBean;
import com.example.moudle_novel_ui.MyMainActivity;
import com.example.moudle_novel_ui.ui.adapter.BookLimitedAdapter;

import java.util.ArrayList;
import java.util.List;

public class FashSaleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the bean's subtitle, which is passed as the target on a more tap.
     */
    private String url;
    private String title;
    private View rootView;
    private RecyclerView rv_category;
    private LinearLayout li_category_more;
    private BookLimitedAdapter adapter;
    private TextView tv_category;
    /**
     * Time of the last accepted more tap, in milliseconds, used for the 1600 ms debounce.
     */
    private long clickTime;
    /**
     * Sale end in seconds, since it is compared against currentTimeMillis() / 1000 below. It is 0
     * when the detail carries no time.
     */
    private long endTime;
    private TextView tv_limit_day;
    private TextView tv_limit_hour;
    private TextView tv_limit_minute;
    private TextView tv_limit_seconds;
    public FashSaleViewHolder(@NonNull View itemView, Activity context) {
        super(itemView);
        Log.i("dove_home","HorizantalNovelsViewHolder-----------");
        rootView = itemView;
        rv_category = itemView.findViewById(R.id.rv_category);
        li_category_more = itemView.findViewById(R.id.li_category_more);
        tv_category = itemView.findViewById(R.id.tv_category);
        tv_limit_day = itemView.findViewById(R.id.tv_limit_day);
        tv_limit_hour = itemView.findViewById(R.id.tv_limit_hour);
        tv_limit_minute = itemView.findViewById(R.id.tv_limit_minute);
        tv_limit_seconds = itemView.findViewById(R.id.tv_limit_seconds);

        // Single-row horizontal list with auto-measure turned off on its layout manager.
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(context);
        linearLayoutManage.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManage.setAutoMeasureEnabled(false);
        rv_category.setLayoutManager(linearLayoutManage);
        adapter = new BookLimitedAdapter(context);
        rv_category.setAdapter(adapter);
        li_category_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 1600 ms of the last accepted one is dropped, so a quick double tap
                // opens only one screen.
                if (System.currentTimeMillis() - clickTime < 1600) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                RouterUtils.gotoLimitedActivity(context,url, title,endTime);
            }
        });

    }
    /**
     * Collapses the row by zeroing its layout size and setting GONE. It acts only while the row is
     * VISIBLE, so repeated calls do nothing. The cast assumes the item view carries
     * RecyclerView.LayoutParams.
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
     * This restores WRAP_CONTENT height and MATCH_PARENT width after hideItemView. It
     * only acts while the row is GONE.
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
    public void handleContentEvent(DiscountBean homeFashSaleBean) {
        List<BooksBean> datas = null;
        // Title, url and books are read only when the detail exists. Otherwise the previous title
        // and url stay in the fields for the more button.
        if (homeFashSaleBean != null&&homeFashSaleBean.getDetail()!=null) {
            title=homeFashSaleBean.getTitle();
            tv_category.setText(title);
            url=homeFashSaleBean.getSubtitle();
            datas = homeFashSaleBean.getDetail().getBooks();
            Log.i("dove_home","handleContentEvent--homeFashSaleBean holder"+homeFashSaleBean.toString());
        }
        // A missing list is treated the same as an empty one, so both collapse the row.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (datas.isEmpty()) {
            hideItemView();
        } else {
            adapter.setmListContent(datas);
            // The bean and its detail are non-null here, because datas can only be non-empty when
            // both were present.
            if (homeFashSaleBean.getDetail().getTime() != null) {
                endTime = homeFashSaleBean.getDetail().getTime().getExpireTime();
                Log.i("dove_time","倒计时endTime-"+endTime);
                Log.i("dove_time","倒计时currentTimeMillis-"+System.currentTimeMillis());
                // Remaining seconds until the end. For example, an endTime of 1000 with a clock of
                // 400000 ms gives 1000 - 400 = 600, which starts the shared countdown. A result of
                // zero or less stops it instead.
                long second = endTime-System.currentTimeMillis()/1000;
                if (second > 0) {
                    MyMainActivity.startCountTime(second, tv_limit_day, tv_limit_hour, tv_limit_minute, tv_limit_seconds);
                } else {
                    MyMainActivity.stopCountTime();
                }
            } else {
                // Without time info, the end time is reset to 0, and that 0 is what the more
                // button then passes on.
                endTime=0;
                MyMainActivity.stopCountTime();
            }
            // The row is shown after the list and countdown are set, which restores its size if an
            // earlier empty bind collapsed it.
            showItemView();
        }
    }
}
