/*
 * Builds a home screen made of exactly five section rows, each bound to one section of a
 * HomeBooksNewResponse. updateContent stores the response and marks every row as changed, and
 * onBindViewHolder picks the section for each position and hands it to the holder for that row.
 * Positions 1 and 4 use a grid holder, and the rest use a horizontal list holder. Before any data
 * arrives, each row is bound with a null section.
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

public class CategoryRecycleAdapter extends BaseCategoryRecycleAdapter<HomeBooksNewResponse> {
    /**
     * Null until updateContent is first called. Binds before then pass null sections to the
     * holders.
     */
    private HomeBooksNewResponse mData;

    public CategoryRecycleAdapter(Activity activity) {
        super(activity);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("dove_home","onCreateViewHolder----------"+viewType);
        // The view type equals the position, so only rows 1 and 4 get GrideNovelsViewHolder, and
        // rows 0, 2 and 3 get HorizantalNomalViewHolder. This matches the holder type that the
        // switch in onBindViewHolder checks for at each position.
        if (viewType == 1||viewType == 4){
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_novels, parent, false);
            return new GrideNovelsViewHolder(view,context);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_homenomal, parent, false);
            return new HorizantalNomalViewHolder(view, context);
        }
    }
    @Override
    public int getItemCount() {
      // The count is fixed at five whether or not data has loaded.
      return 5;
    }

    @Override
    public int getItemViewType( int position) {
        // Giving each position its own view type (0 to 4) means a holder made for one section is
        // never recycled into another section's row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i("dove_home","onBindViewHolder----------"+position);
        HomeCategoryBean bean = null;
        // Position to section: 0 readers' choice, 1 romance best, 2 limited free, 3 completed, 4
        // editor picks. The instanceof checks skip the bind if a holder of the other kind ever
        // shows up at a position.
        switch (position){
            case 0:
                if (holder instanceof HorizantalNomalViewHolder) {
                    if (mData != null) {
                        bean = mData.getReadersChoice();
                    }
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(bean);
                }
                break;
            case 1:
                if (holder instanceof GrideNovelsViewHolder) {
                    if (mData != null) {
                        bean = mData.getRomanceBest();
                    }
                    ((GrideNovelsViewHolder) holder).handleContentEvent(bean);
                }
                break;
            case 2:
                if (holder instanceof HorizantalNomalViewHolder) {
                    if (mData != null) {
                        bean = mData.getLimitedFree();
                    }
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(bean);
                }
                break;
            case 3:
                if (holder instanceof HorizantalNomalViewHolder) {
                    if (mData != null) {
                        bean = mData.getCompleted();
                    }
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(bean);
                }
                break;

            case 4:
                if (holder instanceof GrideNovelsViewHolder) {
                    if (mData != null) {
                        bean = mData.getEditorPicks();
                    }
                    ((GrideNovelsViewHolder) holder).handleContentEvent(bean);
                }
                break;
            default:
                if (holder instanceof HorizantalNomalViewHolder) {
                    if (mData != null) {
                        bean = mData.getRisingStar();
                    }
                    ((HorizantalNomalViewHolder) holder).handleContentEvent(bean);
                }
                break;
        }
    }

    @Override
    public void updateContent(HomeBooksNewResponse mData) {
        super.updateContent(mData);

        Log.d("dove_data","updateContent------");

        this.mData = mData;

        // Notifies each of the five rows one by one instead of the whole data set, so RecyclerView
        // rebinds every row with its section from the new response.
        for (int i=0;i<getItemCount();i++){
            notifyItemChanged(i);
        }
    }
}
