/*
 * Binds banner items into full-size image views built in code, loading each item's cover through
 * Glide. The type given at construction picks the banner options: 1 uses the call with 330 and 60,
 * and any other value uses 327 and 142, both with 8 as the first argument.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.lib_common_moudle.ui.imageview.CommonImageView;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<ItemsContainerBean.ItemsBean, MyBannerAdapter.BannerViewHolder> {
    /**
     * Set once in the constructor; it is checked on every bind to choose between the two option
     * calls.
     */
    private int type;

    public MyBannerAdapter(List<ItemsContainerBean.ItemsBean> mDatas,int type) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);

        this.type = type;
    }

    @Override
    public void onBindView(BannerViewHolder holder, ItemsContainerBean.ItemsBean data, int position, int size) {
        //可以使用数据，更新BannerViewHolder的内容
        if (type !=1){

            // The Glide request is tied to the image view itself, so it follows that view's
            // lifecycle.
            RequestBuilder<Drawable> request = Glide.with(holder.imageView).load(data.getCover());
            request.apply(GlideOptions.getBannerOptions(8,327,142));
            request.into(holder.imageView);
        }else {

            RequestBuilder<Drawable> request = Glide.with(holder.imageView).load(data.getCover());
            request.apply(GlideOptions.getBannerOptions(8,330,60));
            request.into(holder.imageView);
        }
    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Holders are created in code rather than inflated; the view fills the banner page and
        // crops the cover to fill it.
        ImageView imageView = new CommonImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }


    /**
     * Holds the single ImageView that makes up the holder's whole item view.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

}
