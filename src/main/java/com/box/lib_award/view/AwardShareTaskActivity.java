/*
 * Shows a two-tab pager of article lists with a back button, a learn-more link to an FAQ web page,
 * and an ad slot. onCreate inflates the layout, binds the views through ButterKnife and builds the
 * pager in initView, and onDestroy releases the bindings. Both pages are the same routed fragment,
 * told apart by an isToday flag. An RxBus event named "rx_award_chang_today" moves the pager back
 * to the first page, and onResume and onPause report page start and end.
 */
package com.box.lib_award.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_apidata.Constants;
import com.box.lib_award.R;
import com.box.lib_common.base.BaseActivity;
import com.box.lib_common.base.BaseFragment;
import com.box.lib_common.base.SusPagerAdapter;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.report.PageReport;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_common.tablayout.SlidingTabLayout;
import com.box.lib_mkit_advertise.AdManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/award/awardsharetaskactivity")
public class AwardShareTaskActivity extends BaseActivity {

    /**
     * Handle returned by ButterKnife.bind, released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Pages indexed by tab position. The adapter reads from this list, so its order must match
     * titleList.
     */
    private List<Fragment> fragmentList;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_learn_more)
    ImageView mIvLearnMore;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_share);
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        List<String> titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        fragmentList.clear();
        titleList.clear();
        titleList.add(getString(R.string.award_article_today));
        titleList.add(getString(R.string.award_article_shared));

        // Index 0 is the isToday=true page, the one onRxEvent selects. Index 1 is isToday=false.
        // The routed result is cast to BaseFragment.
        fragmentList.add((BaseFragment) ARouter.getInstance().build("/award/awardarticlesfragment").withBoolean("isToday", true).navigation(mContext));
        fragmentList.add((BaseFragment) ARouter.getInstance().build("/award/awardarticlesfragment").withBoolean("isToday", false).navigation(mContext));

        // Both createItem and getItem return the prebuilt fragment at position, so page 0 pairs
        // with the first title and page 1 with the second.
        SusPagerAdapter susPagerAdapter = new SusPagerAdapter(getSupportFragmentManager(), titleList) {
            @Override
            protected Fragment createItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells ViewPager that every page has changed whenever the adapter
                // is notified, so pages are re-attached instead of kept.
                return POSITION_NONE;
            }
        };

        mViewPager.setAdapter(susPagerAdapter);
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // tear down the other list.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setSnapOnTabClick(true);
        // No page change has fired yet at this point, so the tab layout's page-selected handler is
        // called once for the current tab.
        mTabLayout.onPageSelected(mTabLayout.getCurrentTab());
        mIvBack.setOnClickListener(v -> onBackClick(v));
        mIvLearnMore.setOnClickListener(v -> {
            LoginRouter.startWebPage(Constants.ME_FAQ, "FAQ页面");
        });
        AdManager.loadAd(adContainer, this, 48, 0);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Back presses, from the device or from iv_back, go to the inherited backToMain instead of the
     * default finish.
     */
    @Override
    public void onBackPressed() {
        backToMain();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before bind was assigned. Unbinding runs
        // before super.onDestroy.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    @Override
    protected void onRxEvent(AdRxEvent event) {
        // Only this event name is handled. TextUtils.equals also accepts a null name and returns
        // false for it. mViewPager is null once the bindings are cleared, and setCurrentItem with
        // false jumps without animation.
        if (TextUtils.equals(event.getEventName(), "rx_award_chang_today")) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onPageStart call in onResume, so each visible period is reported as one
        // start and one end.
        PageReport.onPageEnd(this, "", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageReport.onPageStart(this, "", true);
    }
}
