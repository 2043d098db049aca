/*
 * Builds a horizontal row of equal-width TextView tabs from a ViewPager's page titles, or from a
 * given list, and keeps their look in step with the pager. setViewPager replaces any earlier tabs,
 * wires each tab's click to the pager, registers this layout as a page-change listener and styles
 * the current page at once. onPageSelected then restyles every tab on each page change.
 * getCurrentTab needs setViewPager first, since viewPager is null until then.
 */
package com.box.lib_common.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.box.lib_common.R;

import java.util.ArrayList;

/** A row of tabs, one per page title of a ViewPager (or per given title); the selected page's tab is marked. */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private boolean snapOnTabClick;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        ArrayList<String> titles = new ArrayList<>();
        // The pager needs its adapter before this call, and a null page title becomes the text
        // "null" through String.valueOf.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        setViewPager(pager, titles);
    }

    public void setViewPager(ViewPager pager, ArrayList<String> titles) {
        viewPager = pager;
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // A per-tab copy, because the loop counter changes and a lambda can only capture an
            // effectively final local.
            int page = i;
            // Smooth scroll unless snapping is on: with snapOnTabClick true, false is passed and
            // the page is shown without scrolling.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page, !snapOnTabClick));
            // Width 0 with weight 1 splits the row equally, e.g. three tabs each take a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(this);
        onPageSelected(pager.getCurrentItem());
    }

    /** Whether a tab click shows its page at once (no scroll). */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onPageSelected(int position) {
        // Each child is cast to TextView, so only the tabs built in setViewPager may be children
        // here.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.tab_selected : R.color.tab_normal));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
