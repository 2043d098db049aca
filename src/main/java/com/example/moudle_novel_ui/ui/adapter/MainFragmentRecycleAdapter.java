/*
 * Drives the home page as a fixed list of 14 sections, using each position as its own view type so
 * onCreateViewHolder can pick a layout and holder class per section. Position 0 is the banner, fed
 * by the list from updateBanner. Positions 1 to 13 each take one category of the
 * HomeBooksNewResponse stored by updateContent or updateContentByPosition, and several of these
 * categories share HorizantalNomalViewHolder. Data lives only in the two fields, and each update
 * notifies the affected positions so RecyclerView binds them again. Until data arrives, holders
 * are handed null.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_db_moudle.bean.DiscountBean;
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;
import com.example.lib_db_moudle.bean.HomeCategoryBean;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.moudle_novel_ui.ui.adapter.viewholder.FashSaleViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.GrideNovelsViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.GrideThreeViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.HomeBannerViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.HorizantalArrivalsViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.HorizantalFreeViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.HorizantalNomalViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.HorizantalNovelsViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.HorizantalTagsViewHolder;

import java.util.List;

public class MainFragmentRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Activity used to inflate every section layout, also passed to each holder.
     */
    private Activity context;
    /**
     * Banner items handed to position 0 on bind; null until updateBanner stores a list.
     */
    private List<ItemsContainerBean.ItemsBean> listContent;
    /**
     * Last full response; each section reads its own part of it on every bind, and every section
     * receives null while this is unset.
     */
    private HomeBooksNewResponse mData;

    public MainFragmentRecycleAdapter(Activity context) {
        this.context = context;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i("dove_home", "onBindViewHolder----------"+position);

        // Position equals view type, so each case expects the holder class built for the same
        // number. The instanceof checks skip binding when the holder is of another class.
        switch (position){
            case 0:
                if (holder instanceof HomeBannerViewHolder){
                    ((HomeBannerViewHolder) holder).handleContentEvent(listContent);
                }
                break;
            case 1:
                if (holder instanceof GrideThreeViewHolder){
                    HomeCategoryBean trendingNow = mData!=null ? mData.getTrendingNow() : null;

                    ((GrideThreeViewHolder) holder).handleContentEvent(trendingNow);
                }
                break;
            // Position 2 has no case in onCreateViewHolder and falls to its default there, so it
            // gets the HorizantalNomalViewHolder this check expects.
            case 2:
                if (holder instanceof HorizantalNomalViewHolder){
                    HomeCategoryBean topRomance = mData!=null ? mData.getTopRomance() : null;
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(topRomance);
                }
                break;
            case 3:
                if (holder instanceof HorizantalNovelsViewHolder){

                    HomeCategoryBean editorPicks = mData!=null ? mData.getEditorPicks() : null;
                    ((HorizantalNovelsViewHolder) holder).handleContentEvent(editorPicks);
                }
                break;
            case 4:
                if (holder instanceof FashSaleViewHolder){


                    DiscountBean discountBean = mData!=null ? mData.getDiscount() : null;
                    ((FashSaleViewHolder) holder).handleContentEvent(discountBean);
                }
                break;
            case 5:
                if (holder instanceof HorizantalArrivalsViewHolder){
                    HomeCategoryBean newArrival = mData!=null ? mData.getNewArrival() : null;

                    ((HorizantalArrivalsViewHolder) holder).handleContentEvent(newArrival);
                }
                break;
            case 6:
                if (holder instanceof HorizantalTagsViewHolder){
                    List homeTags = mData!=null ? mData.getPopularTags() : null;

                    ((HorizantalTagsViewHolder) holder).handleContentEvent(homeTags);
                }
                break;
            case 7:
                if (holder instanceof HorizantalFreeViewHolder){
                    HomeCategoryBean limitedFree = mData!=null ? mData.getLimitedFree() : null;

                    ((HorizantalFreeViewHolder) holder).handleContentEvent(limitedFree);
                }
                break;
            case 8:
                if (holder instanceof GrideNovelsViewHolder){
                    HomeCategoryBean bestNovels = mData!=null ? mData.getBestNovels() : null;
                    ((GrideNovelsViewHolder) holder).handleContentEvent(bestNovels);
                }
                break;
            // Positions 9 to 13 all use HorizantalNomalViewHolder and item_layout_homenomal; they
            // differ only in which category of mData they receive.
            case 9:
                if (holder instanceof HorizantalNomalViewHolder){

                    HomeCategoryBean loveCEO = mData!=null ? mData.getLoveCEO() : null;
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(loveCEO);
                }
                break;
            case 10:
                if (holder instanceof HorizantalNomalViewHolder){

                    HomeCategoryBean lgbtq = mData!=null ? mData.getLgbtq() : null;
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(lgbtq);
                }
                break;
            case 11:
                if (holder instanceof HorizantalNomalViewHolder){

                    HomeCategoryBean dailyUpdates = mData!=null ? mData.getDailyUpdates() : null;
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(dailyUpdates);
                }
                break;
            case 12:
                if (holder instanceof HorizantalNomalViewHolder){

                    HomeCategoryBean hotWerewolf = mData!=null ? mData.getHotWerewolf() : null;
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(hotWerewolf);
                }
                break;
            case 13:
                if (holder instanceof HorizantalNomalViewHolder){

                    HomeCategoryBean completedStories = mData!=null ? mData.getCompletedStories() : null;
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(completedStories);
                }
                break;

            default:
                if (holder instanceof HorizantalNomalViewHolder){

                    HomeCategoryBean newArrival = mData!=null ? mData.getNewArrival() : null;
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(newArrival);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView;
        Log.i("dove_home", "onCreateViewHolder----------"+viewType);

         // View types 2 and 9 to 13 all reach the default branch. Types 3 and 5 share
         // item_layout_horizantal but get different holder classes.
         switch (viewType){
            case 0:
                mView = LayoutInflater.from(context).inflate(R.layout.item_home_banner,parent,false);
                return new HomeBannerViewHolder(mView,context);
            case 1:
                mView = LayoutInflater.from(context).inflate(R.layout.item_layout_category,parent,false);
                return new GrideThreeViewHolder(mView,context);
            case 3:
                mView = LayoutInflater.from(context).inflate(R.layout.item_layout_horizantal,parent,false);
                return new HorizantalNovelsViewHolder(mView,context);
            case 4:
                mView = LayoutInflater.from(context).inflate(R.layout.item_layout_sale,parent,false);
                return new FashSaleViewHolder(mView,context);
            case 5:
                mView = LayoutInflater.from(context).inflate(R.layout.item_layout_horizantal,parent,false);
                return new HorizantalArrivalsViewHolder(mView,context);
            case 6:
                mView = LayoutInflater.from(context).inflate(R.layout.item_layout_tags,parent,false);
                return new HorizantalTagsViewHolder(mView,context);
            case 7:
                mView = LayoutInflater.from(context).inflate(R.layout.item_layout_free,parent,false);
                return new HorizantalFreeViewHolder(mView,context);
            case 8:
                mView = LayoutInflater.from(context).inflate(R.layout.item_layout_novels,parent,false);
                return new GrideNovelsViewHolder(mView,context);

            default:
                mView = LayoutInflater.from(context).inflate(R.layout.item_layout_homenomal,parent,false);
                return new HorizantalNomalViewHolder(mView,context);
        }
    }
public void updateBanner(List<ItemsContainerBean.ItemsBean> listContent){
        // Two nulls are a no-op. Two non-null lists are compared by their toString output, and an
        // equal rendering skips the rebind. Only position 0 is ever notified here.
        if (this.listContent ==null&&listContent==null)return;
        if (this.listContent !=null&&listContent!=null&&this.listContent.toString().equals(listContent.toString()))return;
        //数据去重
        this.listContent=listContent;
        if (getItemCount()>0)notifyItemChanged(0);
}
    public void updateContent(HomeBooksNewResponse data) {
        // data must be non-null because the log line calls its toString before the value is
        // stored.
        Log.d("getHomeNewBooks", "updateContent------"+getItemCount()+","+data.toString());

        this.mData = data;
        // Notifies each position from 1 to 13 on its own and leaves the banner untouched; with the
        // fixed count of 14 that is 13 calls.
        if (getItemCount() > 1) {
            for (int i = 1; i < getItemCount(); i++) {
                notifyItemChanged(i);
            }
        }
    }


    /**
     * Stores the whole response but binds again only the given position. Position 0 and positions
     * of 14 or more are ignored, though other sections read the new data at their next bind.
     */
    public void updateContentByPosition(int position, HomeBooksNewResponse data) {
        this.mData = data;
        if (position>0&& position<getItemCount())notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // The count does not depend on data, so all 14 sections exist from the start.
        return 14;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is its own type, so holders are pooled per position and never reused for
        // another section.
        return position;
    }




}
