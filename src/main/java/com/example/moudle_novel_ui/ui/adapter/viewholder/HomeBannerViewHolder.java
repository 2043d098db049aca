/*
 * Shows the home-page banner carousel, looping every 6 seconds with a circle indicator, and routes
 * taps through BannerUtils.jumpTo. The Banner view sits in a static field shared by all instances.
 * Creating a new holder destroys the previous banner first, and a lifecycle observer on the
 * hosting activity destroys and clears it when that activity is destroyed. handleContentEvent
 * replaces the item list and shows the row, or collapses the row when the list is null or empty.
 */
package com.example.moudle_novel_ui.ui.adapter.viewholder;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_db_moudle.bean.ItemsContainerBean.ItemsBean;
import com.example.moudle_novel_ui.ui.adapter.MyBannerAdapter;
import com.example.moudle_novel_ui.utils.BannerUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so only the most recently built holder's banner is referenced here. The constructor
     * shows how it is replaced and released.
     */
    private static Banner banner_home;
    /**
     * Owned by this holder and given to the adapter. Each bind clears it and refills it.
     */
    private ArrayList<ItemsBean> bannerList = new ArrayList<>();
    private MyBannerAdapter myBannerAdapter;
    private View rootView;
    public HomeBannerViewHolder(@NonNull View itemView, Activity context) {
        super(itemView);
        Log.i("dove_home","HomeBannerViewHolder------------");
        rootView = itemView;
        // A banner left by an earlier holder is destroyed before this one takes the field.
        if (banner_home != null) {
            banner_home.destroy();
            banner_home = null;
        }
        // The context passed to the constructor must implement LifecycleOwner, or the observer
        // registration below throws ClassCastException.
        banner_home = itemView.findViewById(R.id.banner_home);
        // The static field lets go of this banner when its screen is destroyed, so it does not
        // keep that activity alive.
        Banner banner = banner_home;
        ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // The identity check keeps an older activity's destroy event from tearing down a
                // banner that a newer holder has since installed.
                if (event == Lifecycle.Event.ON_DESTROY && banner_home == banner) {
                    banner_home.destroy();
                    banner_home = null;
                }
            }
        });
        myBannerAdapter = new MyBannerAdapter(bannerList,2);
        //设置Banner样式（圆形指示器）并绑定adapter
        banner_home.setAdapter(myBannerAdapter)
                .setIndicator(new CircleIndicator(context));
        // Pages change every 6000 ms, and each page switch animates over 100 ms.
        banner_home.setLoopTime(6000);
        banner_home.setScrollTime(100);
        //设置点击事件
        myBannerAdapter.setOnBannerListener(new OnBannerListener<ItemsBean>() {
            @Override
            public void OnBannerClick(ItemsBean data, int position) {
                // Tap handling is delegated entirely to BannerUtils with the tapped item and the
                // activity.
                BannerUtils.jumpTo(data,context);
            }
        });
    }
    /**
     * Collapses the row to zero size and GONE, only while it is VISIBLE. showItemView below
     * reverses this, only while the row is GONE.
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

    private void showItemView() {
        if (rootView != null && rootView.getVisibility() == View.GONE) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            param.height=RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width=RecyclerView.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(param);
            rootView.setVisibility(View.VISIBLE);
        }
    }
    public void handleContentEvent(List<ItemsBean> items) {
        Log.i("dove_home","handleContentEvent--");
        // Clearing first means that a null or empty input leaves this list empty.
        bannerList.clear();
        if (items != null&&items.size()>0) {
            bannerList.addAll(items);
            // The refilled list is passed back to the adapter, followed by a full refresh before
            // the row is shown.
            myBannerAdapter.setDatas(bannerList);
            myBannerAdapter.notifyDataSetChanged();
            showItemView();
        }else {
            hideItemView();
        }
    }
}
