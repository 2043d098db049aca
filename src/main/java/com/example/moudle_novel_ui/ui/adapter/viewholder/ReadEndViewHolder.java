/*
 * Builds the recommendation block shown at the end of a book. It has a three-column grid of
 * BooksBean items through ReadEndRecommendAdapter, a "change" control (text and icon) that
 * requests a new set of recommendations, and a back control that jumps to a main tab. All three
 * listeners go through doClickEvent, which uses one shared clickTime to drop taps closer than 1000
 * ms apart. handleContentEvent shows the title and grid when books are present and hides both
 * otherwise; the back control stays visible either way.
 */
package com.example.moudle_novel_ui.ui.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_db_moudle.bean.BooksBean;
import com.example.moudle_novel_ui.ui.adapter.ReadEndRecommendAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReadEndViewHolder extends RecyclerView.ViewHolder{
    private RecyclerView rv_category;
    private ReadEndRecommendAdapter adapter;
    private LinearLayout li_back_dis;
    private TextView tv_change;
    private ImageView iv_change;
    private LinearLayout li_title;
    /**
     * Time of the last accepted tap on any of the three controls; starting at 0 lets the first tap
     * through.
     */
    private long clickTime;

    public ReadEndViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        li_title = itemView.findViewById(R.id.li_title);
        tv_change = itemView.findViewById(R.id.tv_change);
        iv_change = itemView.findViewById(R.id.iv_change);
        rv_category = itemView.findViewById(R.id.rv_category);
        li_back_dis = itemView.findViewById(R.id.li_back_dis);
        // GridLayoutManager extends LinearLayoutManager, so the variable type accepts it; 3 is the
        // column count of the vertical grid.
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_category.setLayoutManager(layoutManager);
        adapter = new ReadEndRecommendAdapter(activity);
        rv_category.setAdapter(adapter);

        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(1, activity);
            }
        });

        iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(1, activity);
            }
        });

        li_back_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(2, activity);
            }
        });
    }

    /**
     * Action 1 posts a Payload tagged "refresh_read_end" on the default EventBus for any
     * registered subscriber to act on. Action 2 opens main tab 1. Any other value does nothing but
     * still updates clickTime.
     */
    private void doClickEvent(int action, Activity activity) {
        long current = System.currentTimeMillis();
        if (current - clickTime < 1000) {
            return;
        }
        if (action == 1) {
            EventBus.getDefault().post(new Payload("refresh_read_end"));
        } else if (action == 2) {
            RouterUtils.gotoMainTab(activity,1);
        }

        // Set only after a tap passes the check, so rejected taps never push the 1000 ms window
        // forward.
        clickTime = System.currentTimeMillis();
    }

    public void handleContentEvent(List<BooksBean> listContent){
        // Only the title and grid are toggled, not the item view, so the row keeps its place and
        // the back control. On the empty path the adapter keeps its previous list.
        if (listContent != null && !listContent.isEmpty()) {
            adapter.setmListContent(listContent);
            li_title.setVisibility(View.VISIBLE);
            rv_category.setVisibility(View.VISIBLE);
        } else {
            li_title.setVisibility(View.GONE);
            rv_category.setVisibility(View.GONE);
        }
    }
}
