/*
 * Lists up to ten books in a RecyclerView row by row, with a cover, a title and an optional tag
 * line, using the item_book_nomal layout. setmListContent installs the list and redraws, and each
 * bind hands one book to MyViewHolder.handleContentEvent. On a tap that passes the per-holder time
 * guard, the holder reports a click event to the Singular SDK and then opens the book's details
 * page.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_db_moudle.bean.BooksBean;
import com.singular.sdk.Singular;

import java.util.List;

public class BookNomalAdapter extends RecyclerView.Adapter {
    /**
     * Not copied, so later changes to the caller's list show up at the next bind. Null yields zero
     * rows.
     */
    private List<BooksBean> mListContent;
    private Activity context;

    public BookNomalAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if(mListContent == null) {
            return 0;
        }else{
            int size = mListContent.size();
            // Never more than ten rows: a list of 12 yields 10, and a list of 4 yields 4.
            return size > 10 ? 10 : size;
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_nomal, parent, false);
        return new MyViewHolder(view);
    }

    public void setmListContent(List<BooksBean> mListContent) {
        // A previously held, different list is emptied before the new one takes its place. Code
        // elsewhere that shares that list will see it empty afterwards.
        if(this.mListContent !=null && this.mListContent != mListContent) {
            this.mListContent.clear();
        }
        this.mListContent = mListContent;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView itemTitle, itemContent;
        /**
         * Holds the time of the last accepted tap for this holder. The initial 0 means the first
         * tap is never blocked.
         */
        private long clickTime ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
             ivImg = itemView.findViewById(R.id.iv_item_img);
             itemTitle = itemView.findViewById(R.id.tv_item_title);
             itemContent = itemView.findViewById(R.id.tv_item_content);
        }

        public void handleContentEvent(BooksBean bean,int position) {
            // For a null entry, the cover is reset to the placeholder and the previous bind's title
            // and listener are dropped.
            if (bean == null) {
                RequestBuilder<Drawable> load = Glide.with(ivImg).load(R.drawable.img_placeholder);
                load.apply(GlideOptions.getPlaceholderOptions(8, 102, 136));
                load.into(ivImg);
                itemView.setOnClickListener(null);
                itemTitle.setText("");
                return;
            }
            itemView.setOnClickListener(null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps within 1600 ms are ignored. A second tap at +800 ms does
                    // nothing, and one at +1600 ms goes through.
                    if (System.currentTimeMillis() -clickTime<1600){
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                    // Sends the event with the book's title and id before navigating, so a dropped
                    // tap sends no event either.
                    Singular.event("novelclick",bean.getTitle(),bean.getBookId());
                    RouterUtils.gotoBookDetails(  context,bean.getBookId()  );
                }
            });

            RequestBuilder<Drawable> load = Glide.with(ivImg).load(bean.getCover());
            load.apply(GlideOptions.getPlaceholderOptions(8, 102, 136));
            load.into(ivImg);
            itemTitle.setText(bean.getTitle());
            // Hiding an empty tag with GONE removes its space from the row. The else branch has to
            // set VISIBLE again, because a recycled holder may have been hidden by an earlier
            // bind.
            if (TextUtils.isEmpty(bean.getFtag()) ){
                itemContent.setVisibility(View.GONE);
            }else{
                itemContent.setText(bean.getFtag());
                itemContent.setVisibility(View.VISIBLE);
            }


            Log.d("dove_home_adapter","BookCategoryAdapter---handleContentEvent");

        }
    }
}
