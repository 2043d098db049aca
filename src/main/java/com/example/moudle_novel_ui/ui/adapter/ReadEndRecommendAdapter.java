/*
 * Shows recommended books as cover-and-title tiles, at most nine of them, and opens a book's
 * details when its tile is tapped. setmListContent swaps in a new list and redraws everything.
 * getItemCount caps what is shown. MyViewHolder loads the cover through Glide, sets the title and
 * wires a click listener with a per-holder debounce.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.app.Activity;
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
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_db_moudle.bean.BooksBean;

import java.util.List;

public class ReadEndRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; null until setmListContent is called. A null list counts as zero items.
     */
    private List<BooksBean> mListContent;
    private Activity context;

    public ReadEndRecommendAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (mListContent == null) {
            return 0;
        }
        int size = mListContent.size();
        // Caps the visible count at nine: a list of 12 books shows 9, and a list of 5 shows 5.
        if (size <= 9) {
            return size;
        } else {
            return 9;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions come from the capped count, so get(position) reads only the first nine
        // entries.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).handleContentEvent(mListContent.get(position));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_recommend, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Replaces the list and redraws every row, since the old and new lists are not compared.
     */
    public void setmListContent(List<BooksBean> mListContent) {
        this.mListContent = mListContent;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView itemTitle;

        /**
         * Time in milliseconds of the last click this holder accepted. It starts at 0, and it
         * survives rebinding when the holder is recycled for another book.
         */
        private long clickTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_item_img);
            itemTitle = itemView.findViewById(R.id.tv_item_title);
        }

        /**
         * A null book loads the placeholder, drops the click listener and title that a previous
         * bind left on this recycled view, and returns early.
         */
        public void handleContentEvent(BooksBean bookBean) {
            if (bookBean == null) {
                Glide.with(ivImg).load(R.drawable.img_placeholder)
                        .apply(GlideOptions.getPlaceholderOptions(8,102,136))
                        .into(ivImg);
                itemView.setOnClickListener(null);
                itemTitle.setText("");
                return;
            }

            // A new listener is set on each bind, so it captures the book currently shown by this
            // holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops taps that come within 1600 ms of the last accepted one. For example,
                    // after a click accepted at 10000, a tap at 11000 is ignored (gap 1000) and a
                    // tap at 11700 opens details (gap 1700).
                    if (System.currentTimeMillis() - clickTime < 1600) {
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                    RouterUtils.gotoBookDetails(context,bookBean.getBookId());
                }
            });
            // Uses the same placeholder options as the null branch, so empty and loading tiles
            // look alike.
            Glide.with(ivImg).load(bookBean.getCover())
                    .apply(GlideOptions.getPlaceholderOptions(8,102,136))
                    .into(ivImg);
            itemTitle.setText(bookBean.getTitle());
        }
    }
}
