/*
 * Renders a ranked list of up to twelve books, where each row shows a cover, title, category and a
 * rank number with a badge background. setmListContent supplies the list and redraws everything,
 * and onBindViewHolder passes each book along with its adapter position to
 * MyViewHolder.handleContentEvent. The rank is worked out from that position, so it follows the
 * list's order. A tap opens the book's details after a Singular click event, with repeated taps
 * filtered per holder.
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

public class BookNovelsAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller rather than copied, and null means no rows.
     */
    private List<BooksBean> mListContent;
    private Activity context;

    public BookNovelsAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if(mListContent == null) {
            return 0;
        }else{
            int size = mListContent.size();
            // Shows at most twelve rows, one more than the eleven a list of 11 would give: 20
            // books give 12, and 11 give 11.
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
        Log.d("dove_home_adapter","BookNovelsAdapter---onCreateViewHolder");
        View view = LayoutInflater.from(context).inflate(com.example.app_sdk.R.layout.item_top_novels, parent, false);
        return new MyViewHolder(view);
    }

    public void setmListContent(List<BooksBean> mListContent) {
        // When a different list arrives, the previous one is cleared in place first. The same list
        // passed again is kept as is.
        if(this.mListContent !=null && this.mListContent != mListContent) {
            this.mListContent.clear();
        }
        this.mListContent = mListContent;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView itemTitle, itemContent;
        TextView bookNo;
        /**
         * Milliseconds of this holder's last accepted tap. At 0 the first tap always passes.
         */
        private long clickTime ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
             ivImg = itemView.findViewById(com.example.app_sdk.R.id.iv_item_img);
             itemTitle = itemView.findViewById(R.id.tv_item_title);
             bookNo =  itemView.findViewById(R.id.tv_item_no);
            itemContent =  itemView.findViewById(R.id.tv_item_content);
        }

        public void handleContentEvent(BooksBean bean,int position) {
            if (bean == null) {
                RequestBuilder<Drawable> load = Glide.with(ivImg).load(R.drawable.img_placeholder);
                load.apply(GlideOptions.getPlaceholderOptions(8, 73, 96));
                load.into(ivImg);
                // A recycled row drops the previous book's listener, title and rank.
                itemView.setOnClickListener(null);
                itemTitle.setText("");
                bookNo.setText("");
                return;
            }
            itemView.setOnClickListener(null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps closer than 1600 ms to the last accepted one are dropped. Taps at 0 and
                    // +900 ms open the book once, and one at +2000 ms opens it again.
                    if (System.currentTimeMillis() -clickTime<1600){
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                    Singular.event("novelclick",bean.getTitle(),bean.getBookId());
                    RouterUtils.gotoBookDetails(  context,bean.getBookId()  );
                }
            });

            RequestBuilder<Drawable> load = Glide.with(ivImg).load(bean.getCover());
            load.apply(GlideOptions.getPlaceholderOptions(8, 73, 96));
            load.into(ivImg);
            itemTitle.setText(bean.getTitle());
            // The second text line shows the category here rather than a tag.
            itemContent.setText(bean.getCategory());
            // The rank is one-based: position 0 shows "1", and position 7 shows "8".
            bookNo.setText(String.valueOf(position+1));
            // rank badge: the first three places get their own background
            switch (position){
                case 0:
                    bookNo.setBackgroundResource(R.mipmap.top_one);
                    break;
                case 1:
                    bookNo.setBackgroundResource(R.mipmap.top_two);
                    break;
                case 2:
                    bookNo.setBackgroundResource(R.mipmap.top_three);
                    break;
                default:
                    bookNo.setBackgroundResource(R.mipmap.top_four);
                    break;
            }

            Log.d("dove_home_adapter","BookNovelsAdapter---handleContentEvent");

        }
    }
}
