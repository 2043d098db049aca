/*
 * Shows up to twelve popular tags in a RecyclerView, each with a name and a hot icon only when the
 * tag is flagged hot. setmListContent supplies the tags and redraws, and onBindViewHolder passes
 * each tag to MyViewHolder.handleContentEvent. A tap, filtered by a per-holder time guard, opens
 * the tag's page through RouterUtils using the tag's URL and name.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;

import java.util.List;

public class BookTagsAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, and a null list is reported as zero rows.
     */
    private List<HomeBooksNewResponse.PopularTagsBean> mListContent;
    private Activity context;

    public BookTagsAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if(mListContent == null) {
            return 0;
        }else{
            int size = mListContent.size();
            // Limits the tags to twelve: 15 tags show 12, and 5 show 5.
            return size > 12 ? 12:size;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            ((MyViewHolder) holder).handleContentEvent(mListContent.get(position),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Log.d("dove_home_adapter","BookCategoryAdapter---onCreateViewHolder");
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_view, parent, false);
        return new MyViewHolder(view);
    }

    public void setmListContent(List<HomeBooksNewResponse.PopularTagsBean> mListContent) {
        // A different incoming list causes the old one to be cleared in place before replacement.
        // Re-passing the same instance leaves it intact.
        if(this.mListContent !=null && this.mListContent != mListContent) {
            this.mListContent.clear();
        }
        this.mListContent = mListContent;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView itemTitle;
        /**
         * Time of this holder's last accepted tap. Its initial 0 lets the first tap through.
         */
        private long clickTime ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
             ivImg = itemView.findViewById(com.example.app_sdk.R.id.iv_item_img);
             itemTitle = itemView.findViewById(R.id.tv_item_title);
        }

        public void handleContentEvent(HomeBooksNewResponse.PopularTagsBean tagBean,int position) {

            // A null tag drops the listener and title of an earlier bind. The hot icon stays.
            if (tagBean == null) {
                itemView.setOnClickListener(null);
                itemTitle.setText("");
                return;
            }
            itemView.setOnClickListener(null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a tap within 1600 ms of the last accepted one, for example a tap
                    // 1000 ms later, so one quick double tap opens the page once.
                    if (System.currentTimeMillis() -clickTime<1600){
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                    RouterUtils.gotoHomeDetails(  context,tagBean.getUrl(),tagBean.getName()  );
                }
            });
            // A hot tag loads the icon and shows it. Any other tag hides the icon with GONE, which
            // removes its space so the name sits alone, and clears an icon left by an earlier bind
            // on this holder.
            if (tagBean.getHot()){

                Glide.with(ivImg).load(com.example.app_sdk.R.mipmap.ic_book_hot).into(ivImg);
                ivImg.setVisibility(View.VISIBLE);
            }else{
                ivImg.setVisibility(View.GONE);
            }
            itemTitle.setText(tagBean.getName());



        }
    }
}
