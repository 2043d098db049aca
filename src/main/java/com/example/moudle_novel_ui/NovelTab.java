/*
 * Lists the bottom tabs in display order, each tying a fragment class to its label, tag and
 * selector icon.
 */
package com.example.moudle_novel_ui;

import com.example.app_sdk.R;
import com.example.moudle_novel_ui.ui.fragment.ContentFragment;
import com.example.moudle_novel_ui.ui.fragment.MeNovelFragment;
import com.example.moudle_novel_ui.ui.fragment.NovelFragment;

public enum NovelTab {
    TAB_MAIN(NovelFragment.class, "Library", "MAIN", R.drawable.selector_main),

    TAB_CONTENT(ContentFragment.class, "Discover", "CONTENT", R.drawable.selector_content),

    TAB_MINE(MeNovelFragment.class, "Me", "MINE", R.drawable.selector_me);

    public Class fragmentClass;
    public String title;
    public int iconRes;
    public String tag;


    /**
     * Arguments come as class, title, tag, icon, which differs from the order the fields are
     * declared in.
     */
    NovelTab(Class toStartClass, String title, String tag, int iconRes) {
        this.fragmentClass = toStartClass;
        this.title = title;
        this.tag = tag;
        this.iconRes = iconRes;
    }
}
