/*
 * Extends SlidingTabLayout so that each tab's TextView gets a left icon chosen from its title. The
 * tab of the current page gets the selected variant. setViewPager builds the base tabs, then
 * repaints every icon on each page change.
 */
package com.example.lib_common_moudle.ui.horizontaltab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.box.lib_common.tablayout.SlidingTabLayout;
import com.example.app_sdk.R;

import java.util.ArrayList;

/**
 * The store's payment tabs: a SlidingTabLayout whose titles ("GP" or a currency) each carry the
 * icon of their way to pay, the page on show with its selected icon.
 */
public class SlidingTabPayIconLayout extends SlidingTabLayout {

    public SlidingTabPayIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager, ArrayList<String> titles) {
        super.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every tab is repainted, so the previously selected tab goes back to its plain
                // icon.
                showIcons(titles, position);
            }
        });
        // The listener fires only on later page changes, so the icons for the page already shown
        // are drawn once here.
        showIcons(titles, viewPager.getCurrentItem());
    }

    private void showIcons(ArrayList<String> titles, int position) {
        // Stops at whichever is shorter, the children or the titles, so extra tabs are left
        // untouched. Each child must be a TextView for the cast to hold.
        for (int i = 0; i < getChildCount() && i < titles.size(); i++) {
            ((TextView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(icon(titles.get(i), i == position), 0, 0, 0);
        }
    }

    private static int icon(String title, boolean selected) {
        // INR, IDR and PHP each pick their own icon pair; any other title, GP included, gets the
        // GP icons.
        switch (title) {
            case "INR":
                return selected ? R.mipmap.ic_store_upi_sel : R.mipmap.ic_store_upi;
            case "IDR":
                return selected ? R.mipmap.ic_store_ovo_sel : R.mipmap.ic_store_ovo;
            case "PHP":
                return selected ? R.mipmap.ic_store_gcash_sel : R.mipmap.ic_store_gcash;
            default:
                return selected ? R.mipmap.ic_store_gp_sel : R.mipmap.ic_store_gp;
        }
    }
}
