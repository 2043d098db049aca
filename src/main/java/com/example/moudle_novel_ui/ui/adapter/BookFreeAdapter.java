/*
 * Feeds a RecyclerView with at most ten books, each row showing a cover, a free-tag icon, the
 * title and an optional tag line. The caller hands over a list through setmListContent, and
 * onBindViewHolder reads each position from whatever list was last set. Each MyViewHolder fills
 * its row in handleContentEvent, and a tap on the row opens that book's details through
 * RouterUtils, with a per-holder time guard against repeated taps.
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

import java.util.List;

public class BookFreeAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and not copied. It is null until setmListContent is first called, and
     * getItemCount treats that as zero rows.
     */
    private List<BooksBean> mListContent;
    private Activity context;

    public BookFreeAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if(mListContent == null) {
            return 0;
        }else{
            int size = mListContent.size();
            // Caps the row count at ten: a list of 15 books shows 10 rows, and a list of 7 shows
            // 7. RecyclerView binds only positions below this count, so the get in
            // onBindViewHolder stays inside the list.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_free, parent, false);
        return new MyViewHolder(view);
    }

    public void setmListContent(List<BooksBean> mListContent) {
        // Swapping in a different list empties the old one in place, so any other code still
        // holding it sees it empty. Passing the same list again skips the clear and only
        // refreshes.
        if(this.mListContent !=null && this.mListContent != mListContent) {
            this.mListContent.clear();
        }
        this.mListContent = mListContent;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivTag;
        TextView itemTitle, itemContent;
        /**
         * Time in milliseconds of the last tap that went through. It starts at 0, so the first tap
         * always passes, and it stays on the holder when the holder is rebound to another book.
         */
        private long clickTime ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
             ivImg = itemView.findViewById(com.example.app_sdk.R.id.iv_item_img);
             ivTag = itemView.findViewById(com.example.app_sdk.R.id.iv_item_tag);
             itemTitle = itemView.findViewById(R.id.tv_item_title);
             itemContent = itemView.findViewById(R.id.tv_item_content);
        }

        public void handleContentEvent(BooksBean bean,int position) {
            // A null entry gets the placeholder cover, and loses the title and click listener that
            // an earlier bind left on this recycled holder.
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
                    // Drops a tap that comes within 1600 ms of the last accepted one. A tap at
                    // t+1000 is ignored, while one at t+2000 opens the book and restarts the
                    // clock.
                    if (System.currentTimeMillis() -clickTime<1600){
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                    RouterUtils.gotoBookDetails(  context,bean.getBookId()  );
                }
            });
            Glide.with(ivTag).load(com.example.app_sdk.R.mipmap.ic_book_free).into(ivTag);
            RequestBuilder<Drawable> load = Glide.with(ivImg).load(bean.getCover());
            load.apply(GlideOptions.getPlaceholderOptions(8, 102, 136));
            load.into(ivImg);
            itemTitle.setText(bean.getTitle());
            // A null or empty tag hides the line rather than leaving blank text. A non-empty tag
            // sets the text and makes the line visible again after an earlier bind hid it.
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
