/*
 * Binds language entries to RecyclerView rows, showing a title, an English subtitle, an icon and a
 * background chosen by language code. The value passed to setLayoutType selects both the row
 * layout and the icon set. getItemViewType returns a layout resource id, and onCreateViewHolder
 * inflates that id directly. Taps go through the view holder to the OnLangChooseListener, which
 * receives the tapped entry.
 */
package com.box.lib_common.lang;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.box.lib_apidata.entities.lang.CommLangBean;
import com.box.lib_common.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LangChooseNewStartAdapter extends RecyclerView.Adapter {

    public interface OnLangChooseListener {
        void onClick(View view, CommLangBean commLangBean);
    }

    private OnLangChooseListener onLangChooseListener;

    public void setOnLangChooseListener(OnLangChooseListener onLangChooseListener) {
        this.onLangChooseListener = onLangChooseListener;
    }

    private Activity mActivity;
    private ArrayList<CommLangBean> data = new ArrayList<>();
    private int layoutType = 0;
    /**
     * Filled in getItemViewType rather than the constructor, so its icons follow the current
     * layoutType; only the "en" and "pt" keys are ever put.
     */
    private HashMap<String, Integer> mLangIcons = new HashMap<>();
    /**
     * Fixed in the constructor. Codes other than "en" and "pt" get no background.
     */
    private HashMap<String, Integer> mLangBackground = new HashMap<>();

    public LangChooseNewStartAdapter(Activity mActivity, ArrayList<CommLangBean> data) {
        this.data = data;
        this.mActivity = mActivity;
        mLangBackground.put("en",R.drawable.bg_english_drawable);
        mLangBackground.put("pt",R.drawable.bg_hindi_drawable);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With type 1 the map is cleared and refilled with the pressed icons; otherwise the same
        // two keys are overwritten in place. Either way the map ends with exactly "en" and "pt".
        if (layoutType == 1) {
            mLangIcons.clear();
            mLangIcons.put("en", R.mipmap.ic_lang_en_press);
            mLangIcons.put("pt", R.mipmap.ic_lang_hi_press);
            // The returned layout id doubles as the view type that onCreateViewHolder inflates.
            return R.layout.item_lang_main_choose;
        } else {
            mLangIcons.put("en", R.mipmap.ic_lang_english);
            mLangIcons.put("pt", R.mipmap.ic_lang_hindi);
            return R.layout.item_lang_new_start_choose;
        }
    }

    class LangItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        RelativeLayout containerLayout;

        public LangItemViewHolder(View itemV) {
            super(itemV);
            titleView = itemV.findViewById(R.id.tv_lang_ma);
            containerLayout = itemV.findViewById(R.id.rl_lang_ma);
            subtitleView = itemV.findViewById(R.id.tv_lang_ma_small);
            iconView = itemV.findViewById(R.id.iv_lang_ma);

            itemV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLangChooseListener != null) {
                        // During a pending layout change the position can be NO_POSITION, so such
                        // taps are ignored rather than indexing data with -1.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        CommLangBean commLangBean = data.get(position);
                        onLangChooseListener.onClick(itemV, commLangBean);
                    }

                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CommLangBean commLangBean = data.get(position);
        LangItemViewHolder langItemViewHolder = (LangItemViewHolder) holder;
        langItemViewHolder.titleView.setText(commLangBean.getTitle());
        langItemViewHolder.subtitleView.setText(commLangBean.getEnglishTitle());

        // A code with no icon entry, meaning anything but "en" or "pt", gets resource 0, which
        // shows no image.
        Integer langIcon = mLangIcons.get(commLangBean.getLang());
        langItemViewHolder.iconView.setImageResource(null == langIcon ? 0 : langIcon);

        Integer langBg = mLangBackground.get(commLangBean.getLang());
        // When there is no background entry, setBackground(null) clears any background left over
        // from a recycled row.
        langItemViewHolder.containerLayout.setBackground(null == langBg ? null : mActivity.getResources().getDrawable(langBg));

        // Exact, case-sensitive match: only an entry whose English title is "English" hides its
        // subtitle. Visibility is set in both branches so recycled rows do not keep the wrong
        // state.
        if (TextUtils.equals(commLangBean.getEnglishTitle(), "English")) {
            langItemViewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            langItemViewHolder.subtitleView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id chosen in getItemViewType.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new LangItemViewHolder(itemView);
    }

    /**
     * Takes effect on the next getItemViewType call.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
