/*
 * Lays out one HomeBooksNewResponse as five fixed rows, each showing one HomeCategoryBean taken
 * from the response. The row position is also the view type, so onCreateViewHolder picks a grid
 * holder or a horizontal holder by position. onBindViewHolder then picks the matching getter for
 * that position. updateContent stores the response and asks for every row to be rebound. Until it
 * is called, each row is bound with null content.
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

public class NewArrivalsRecycleAdapter extends BaseCategoryRecycleAdapter<HomeBooksNewResponse>  {

    /**
     * Latest response passed to updateContent, or null before the first call. Every bind checks it
     * for null, so rows can render before data arrives.
     */
    private HomeBooksNewResponse mData;

    public NewArrivalsRecycleAdapter(Activity context) {
        super(context);
    }


    /**
     * Each of the five rows gets its own view type, so a holder is only ever reused at the same
     * position. For example, position 4 yields type 4, which onCreateViewHolder maps to the grid
     * layout.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public void updateContent(HomeBooksNewResponse listContent) {
        super.updateContent(listContent);
        Log.d("dove_data", "updateContent------");
        // mData is set before the rows are notified, so the rebinds that follow read the new
        // response.
        mData = listContent;
        if (getItemCount() > 0) {
            // Notifies positions 0 to 4 one at a time, so the existing holders are rebound in
            // place rather than recreated.
            for (int i = 0; i < getItemCount(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i("dove_home", "onBindViewHolder----------" + position);
        // The instanceof checks must agree with the type split in onCreateViewHolder. If they
        // don't, the row is left unbound without any error.
        switch (position) {
            case 0:
                if (holder instanceof HorizantalNomalViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getLatestReading();
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(content);
                }
                break;
            case 1:
                if (holder instanceof GrideNovelsViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getNewcomersBest();
                    ((GrideNovelsViewHolder) holder).handleContentEvent(content);
                }
                break;
            case 2:
                if (holder instanceof HorizantalNomalViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getRisingStar();
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(content);
                }
                break;
            case 3:
                if (holder instanceof HorizantalNomalViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getLgbtq();
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(content);
                }
                break;
            case 4:
                if (holder instanceof GrideNovelsViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getEditorPicks();
                    ((GrideNovelsViewHolder) holder).handleContentEvent(content);
                }
                break;
            default:
                if (holder instanceof HorizantalNomalViewHolder) {
                    HomeCategoryBean content = mData == null ? null : mData.getEditorPicks();
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(content);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on the response.
        return 5;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("dove_home", "onCreateViewHolder----------" + viewType);
        // Types 1 and 4 inflate the grid layout; every other type inflates the horizontal layout.
        // This matches rows 1 and 4 binding grid holders in onBindViewHolder.
        if (viewType == 1 || viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_novels, parent, false);
            return new GrideNovelsViewHolder(view, context);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_homenomal, parent, false);
            return new HorizantalNomalViewHolder(view, context);
        }

    }


}
