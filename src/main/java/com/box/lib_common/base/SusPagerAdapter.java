/*
 * Feeds a ViewPager one page per title: the page count and each tab's title come from the titles
 * list, and getItem leaves page creation to the subclass's createItem.
 */
package com.box.lib_common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages with titles; each page is made by createItem. */
public abstract class SusPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;

    public SusPagerAdapter(FragmentManager fm, List<String> titles) {
        // With this behaviour the adapter calls setUserVisibleHint on its pages, and
        // BaseFragment's visibility tracking reacts to that call.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
    }

    protected abstract Fragment createItem(int position);

    @Override
    public Fragment getItem(int position) {
        return createItem(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
