/*
 * Shows a read-end screen as two fixed rows: a header at position 0 and a book list at position 1.
 * The view type equals the position. The header holder receives the book id, flag and comment
 * count once, when it is created. updateContent stores a new list and refreshes only row 1, so the
 * header is never rebound with data.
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
import com.example.lib_db_moudle.bean.BooksBean;
import com.example.moudle_novel_ui.ui.adapter.viewholder.ReadEndTopViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.ReadEndViewHolder;

import java.util.List;

public class ReadEndRecycleAdapter extends RecyclerView.Adapter {
    private final Activity context;
    private final String bookId;
    /**
     * These final values are passed only to the header holder's constructor.
     */
    private final int flag;
    private final int comments;
    private List<BooksBean> listContent;

    public ReadEndRecycleAdapter(Activity context, String bookId, int flag, int comments) {
        this.context = context;
        this.bookId = bookId;
        this.flag = flag;
        this.comments = comments;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void updateContent(List<BooksBean> listContent) {
        Log.d("dove_data", "updateContent------");
        this.listContent = null;
        this.listContent = listContent;
        // The count is fixed at two, so this always refreshes row 1 and leaves the header
        // untouched.
        if (getItemCount() > 1) {
            notifyItemChanged(1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 gets no bind call, because the header is fully set up in its constructor. Row
        // 1 receives null until updateContent supplies a list.
        if (position == 1) {
            if (holder instanceof ReadEndViewHolder) {
                ((ReadEndViewHolder) holder).handleContentEvent(listContent);
            }
        }

    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the header; every other type, in practice only position 1, gets the list
        // layout.
        if (viewType == 0) {//header
            View view = LayoutInflater.from(context).inflate(R.layout.item_read_end_top, parent, false);
            return new ReadEndTopViewHolder(view, context, bookId, flag, comments);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_read_end, parent, false);
            return new ReadEndViewHolder(view, context);
        }

    }

}
