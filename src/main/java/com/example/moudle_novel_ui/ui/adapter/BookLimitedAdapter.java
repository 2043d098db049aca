/*
 * Shows at most ten books in a RecyclerView, each row with a cover and a title, using the
 * item_book_arrivals layout. The caller sets the backing list with setmListContent, which
 * refreshes every row, and onBindViewHolder passes the book at each position to
 * MyViewHolder.handleContentEvent. That method loads the cover with Glide and wires the row to
 * open the book's details, ignoring taps that follow too closely on an accepted one.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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

import java.util.List;

public class BookLimitedAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, and null counts as empty in getItemCount.
     */
    private List<BooksBean> mListContent;
    private Activity context;

    public BookLimitedAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if(mListContent == null) {
            return 0;
        }else{
            int size = mListContent.size();
            // Rows are limited to the first ten entries: 3 books give 3 rows, and 25 give 10.
            return size > 10 ?10:size;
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_arrivals, parent, false);
        return new MyViewHolder(view);
    }

    public void setmListContent(List<BooksBean> mListContent) {
        // The old list is cleared in place before it is dropped, but only when a different list
        // replaces it. Handing in the same instance again keeps its contents.
        if(this.mListContent !=null && this.mListContent != mListContent) {
            this.mListContent.clear();
        }
        this.mListContent = mListContent;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivTag;
        TextView itemTitle;
        /**
         * Last accepted tap time in milliseconds, per holder. Starting at 0 lets the first tap
         * through.
         */
        private long clickTime ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
             ivImg = itemView.findViewById(com.example.app_sdk.R.id.iv_item_img);
             ivTag = itemView.findViewById(com.example.app_sdk.R.id.iv_item_tag);
             itemTitle = itemView.findViewById(R.id.tv_item_title);
        }

        public void handleContentEvent(BooksBean bean,int position) {
            // A null entry shows the placeholder cover and drops the title and listener that an
            // earlier bind set on this holder.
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
                    // A tap under 1600 ms after the last accepted one does nothing. For example, a
                    // tap 500 ms later is dropped, and one 1700 ms later navigates and updates
                    // clickTime.
                    if (System.currentTimeMillis() -clickTime<1600){
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                    // The anonymous listener captures bean, so each bind needs a fresh listener
                    // for the tap to carry the book now shown in the row.
                    RouterUtils.gotoBookDetails(  context,bean.getBookId()  );
                }
            });

            RequestBuilder<Drawable> load = Glide.with(ivImg).load(bean.getCover());
            load.apply(GlideOptions.getPlaceholderOptions(8, 102, 136));
            load.into(ivImg);
            itemTitle.setText(bean.getTitle());
            Log.d("dove_home_adapter","BookCategoryAdapter---handleContentEvent");

        }
    }
}
