/*
 * Shows up to ten books as item_book_arrivals rows, each with a cover, a title and a fixed "new"
 * tag image. setmListContent swaps in the list and refreshes the view. onBindViewHolder passes the
 * book at each position to its holder, which loads the images with Glide and sets a tap handler
 * that records a Singular event and opens the book's details. A null book shows the placeholder
 * cover instead.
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
import com.singular.sdk.Singular;

import java.util.List;

public class BookArrivalsAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and as the starting screen for book-details navigation.
     */
    private Activity context;
    /**
     * Held by reference, not copied; entries past the tenth are never bound.
     */
    private List<BooksBean> mListContent;

    public BookArrivalsAdapter(Activity context) {
        this.context = context;
    }

    // Shows at most 10 items
    @Override
    public int getItemCount() {
        if (mListContent == null) {
            return 0;
        }
        int itemCount = mListContent.size();
        // Example: 25 books give 10 rows, and 4 books give 4.
        return itemCount > 10 ? 10 : itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Positions stay below both 10 and the list size, as long as the list is not changed
            // without a refresh.
            BooksBean booksBean = mListContent.get(position);
            viewHolder.handleContentEvent(booksBean, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("dove_home_adapter", "BookCategoryAdapter---onCreateViewHolder");
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_arrivals, parent, false);
        return new MyViewHolder(view);
    }

    public void setmListContent(List<BooksBean> mListContent) {
        // The list held so far is cleared in place before the swap. Passing the same list instance
        // again keeps it.
        if (this.mListContent != null && this.mListContent != mListContent) {
            this.mListContent.clear();
        }
        this.mListContent = mListContent;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept per holder, so each row view debounces its own taps, and the value survives when
         * the row is recycled for another book.
         */
        private long clickTime;

        ImageView ivImg;
        ImageView ivTag;
        TextView itemTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_item_img);
            ivTag = itemView.findViewById(R.id.iv_item_tag);
            itemTitle = itemView.findViewById(R.id.tv_item_title);
        }

        public void handleContentEvent(BooksBean book, int position) {
            if (book == null) {
                RequestBuilder<Drawable> placeholderRequest = Glide.with(ivImg).load(R.drawable.img_placeholder);
                placeholderRequest.apply(GlideOptions.getPlaceholderOptions(8, 102, 136));
                placeholderRequest.into(ivImg);
                // A recycled row drops the previous book's listener, title and tag.
                itemView.setOnClickListener(null);
                itemTitle.setText("");
                Glide.with(ivTag).clear(ivTag);
            } else {
                itemView.setOnClickListener(null);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 1600 ms of the last accepted one on this row are dropped;
                        // e.g. taps at 0 ms and 1000 ms open once, and a tap at 2000 ms opens
                        // again.
                        if ((System.currentTimeMillis() - clickTime) < 1600) {
                            return;
                        }
                        clickTime = System.currentTimeMillis();
                        Singular.event("novelclick", book.getTitle(), book.getBookId());
                        RouterUtils.gotoBookDetails(context, book.getBookId());
                    }
                });
                // The tag is set for every real book and cleared in the null branch, so a recycled
                // row never keeps a stale tag.
                Glide.with(ivTag).load(R.mipmap.ic_book_new).into(ivTag);
                RequestBuilder<Drawable> coverRequest = Glide.with(ivImg).load(book.getCover());
                coverRequest.apply(GlideOptions.getPlaceholderOptions(8, 102, 136));
                coverRequest.into(ivImg);
                itemTitle.setText(book.getTitle());
                Log.d("dove_home_adapter", "BookCategoryAdapter---handleContentEvent");
            }
        }
    }
}
