/*
 * Lays out one HomeBooksNewResponse as four fixed rows, each showing one HomeCategoryBean from the
 * response. The row position is also the view type, so onCreateViewHolder chooses grid holders for
 * rows 1 and 3 and horizontal holders for rows 0 and 2. onBindViewHolder picks the getter by
 * position: readers' choice, romance best, new releases, then editor picks. updateContent stores
 * the response and asks for every row to be rebound. Before it is called, each row is bound with
 * null content.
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
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;
import com.example.lib_db_moudle.bean.HomeCategoryBean;
import com.example.moudle_novel_ui.ui.adapter.base.BaseCategoryRecycleAdapter;
import com.example.moudle_novel_ui.ui.adapter.viewholder.GrideNovelsViewHolder;
import com.example.moudle_novel_ui.ui.adapter.viewholder.HorizantalNomalViewHolder;

public class WerewolfRecycleAdapter extends BaseCategoryRecycleAdapter<HomeBooksNewResponse>  {

    /**
     * Latest response, or null before the first updateContent. Each bind checks it for null.
     */
    private HomeBooksNewResponse mData;

    public WerewolfRecycleAdapter(Activity context) {
        super(context);
    }

    /**
     * Each row gets its own view type, so a holder is reused only at its own position. For
     * example, position 3 yields type 3, which maps to the grid layout.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public void updateContent(HomeBooksNewResponse listContent) {
        super.updateContent(listContent);
        Log.d("dove_data", "updateContent------");
        // mData is set before notifying, so the rebinds read the new response.
        mData = listContent;
        if (getItemCount() > 0) {
            // Notifies positions 0 to 3 one at a time, so the existing holders are rebound in
            // place.
            for (int i = 0; i < getItemCount(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i("dove_home", "onBindViewHolder----------" + position);
        // The instanceof checks must match the type split in onCreateViewHolder. If they don't,
        // the row is left unbound without any error.
        switch (position) {
            case 0:
                if (holder instanceof HorizantalNomalViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getReadersChoice();
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(content);
                }
                break;
            case 1:
                if (holder instanceof GrideNovelsViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getRomanceBest();
                    ((GrideNovelsViewHolder) holder).handleContentEvent(content);
                }
                break;
            case 2:
                if (holder instanceof HorizantalNomalViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getNewReleases();
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(content);
                }
                break;
            case 3:
                if (holder instanceof GrideNovelsViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getEditorPicks();
                    ((GrideNovelsViewHolder) holder).handleContentEvent(content);
                }
                break;
            default:
                if (holder instanceof HorizantalNomalViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getNewArrival();
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(content);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on the response.
        return 4;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("dove_home", "onCreateViewHolder----------" + viewType);
        // Types 1 and 3 inflate the grid layout and every other type the horizontal one. This
        // matches rows 1 and 3 binding GrideNovelsViewHolder.
        if (viewType == 1 || viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_novels, parent, false);
            return new GrideNovelsViewHolder(view, context);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_homenomal, parent, false);
            return new HorizantalNomalViewHolder(view, context);
        }

    }


}
