/*
 * Adapter for the reader's chapter drawer, one TextView row per TxtChapter. Each setter replaces
 * the list, the current position or the set of bought chapter ids and refreshes the rows. A row
 * shows the lock icon only when its chapter's lock is 1 and its id is not in the bought set.
 */
package com.example.lib_novel_sdk.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.app_sdk.R;
import com.example.lib_db_moudle.bean.TxtChapter;
import com.example.lib_novel_sdk.view.cache.DimenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The chapter list of the reader's drawer: the chapter being read stands out, locked ones carry a lock. */
public class CategoryAdapter extends BaseAdapter {
    private List<TxtChapter> mChapters = new ArrayList<>();
    private HashSet<String> mBuyChapters = new HashSet<>();
    private int mCurrent;

    public void setCategory(List<TxtChapter> chapters) {
        // The given list is held as is, so later changes to it show at the next refresh; null
        // becomes an empty list.
        mChapters = chapters == null ? new ArrayList<>() : chapters;
        notifyDataSetChanged();
    }

    public void setCurrent(int current) {
        mCurrent = current;
        notifyDataSetChanged();
    }

    public void setBuyChapters(HashSet<String> buyChapters) {
        // Ids in this set lose the lock icon even while the chapter's lock field is still 1.
        mBuyChapters = buyChapters;
        notifyDataSetChanged();
    }

    public int getItemSize() {
        return mChapters.size();
    }

    @Override
    public int getCount() {
        return mChapters.size();
    }

    @Override
    public TxtChapter getItem(int position) {
        return mChapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        // Padding is set only on new rows; recycled rows already have it.
        if (row == null) {
            row = new TextView(parent.getContext());
            int padding = DimenUtils.dpToPx(14);
            row.setPadding(padding, padding, padding, padding);
        }
        TxtChapter chapter = getItem(position);
        row.setText(chapter.getTitle());
        // The current position is highlighted by index, so it must match the list's order.
        row.setTextColor(position == mCurrent ? Color.rgb(0x6B, 0x4E, 0xD9) : Color.rgb(0x33, 0x33, 0x33));
        boolean locked = chapter.getLock() == 1 && !mBuyChapters.contains(chapter.getChapterId());
        row.setCompoundDrawablesWithIntrinsicBounds(0, 0, locked ? R.mipmap.ic_lock : 0, 0);
        return row;
    }
}
