/*
 * Hosts a ViewPager, reachable at the route "/novel/novelfragment", that is paged through a
 * SlidingTabLayout, with one tab per entry in mTitlesByte. initView fills the titles through
 * addCategory, builds the adapter through setAdapter, then binds pager and tabs in that order. The
 * adapter lazily creates a single DiscoverBookFragment and returns it for every position. Before
 * each page is instantiated, the adapter empties cached lists of its superclass by reflection.
 * Hiding the fragment or an RxBus "stop_main" event calls onDestroyView directly, and goH5
 * throttles navigation to a web page or search.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.baseui.ui.MyBaseFragment;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.box.lib_common.tablayout.SlidingTabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

@Route( path = "/novel/novelfragment")
public class ContentFragment extends MyBaseFragment {

    protected ViewGroup mRootViewGroup;
    SlidingTabLayout sl_tab;
    /**
     * Drives both getCount and the tab labels; each addCategory call appends, so titles must be in
     * place before setAdapter and setViewPager.
     */
    protected ArrayList<String> mTitlesByte= new ArrayList<String>();
    ViewPager act_chapter_vp;
    protected FragmentPagerAdapter adapter;
    /**
     * The single page instance, created on the first getItem and reused afterwards.
     */
    protected DiscoverBookFragment fragment;

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootViewGroup == null) {
            //初始化Fragment的布局
            mRootViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_content, null);
        }
        return mRootViewGroup;
    }

    @Override
    public void initView() {
        super.initView();
        //init ViewPager and TabBar
        act_chapter_vp = mRootView.findViewById(R.id.act_chapter_vp);
        sl_tab = mRootView.findViewById(R.id.sl_tab);
        //添加顶部tab数据
        addCategory();
        //注册Adapter
        setAdapter();
        // The adapter is attached before the tab layout is bound to the pager.
        act_chapter_vp.setAdapter(adapter);
        //sl_tab把mTitlesByte传入内容
        sl_tab.setViewPager(act_chapter_vp,mTitlesByte);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 隐藏标题栏
        hideTitleBar();
        Log.i("dove_life", "ContentFragment-onCreateView");
        return mRootView;
    }

    protected void addCategory(){
        mTitlesByte.add("Discover");
    }

    protected void setAdapter(){
        // Pages go into this fragment's child manager, so they live and go with its view.
        adapter = new ContentPagerAdapter(getChildFragmentManager());
    }

    class ContentPagerAdapter extends FragmentPagerAdapter{
        @Override
        public int getCount() {
            return mTitlesByte.size();
        }

        public ContentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The hook sees the cached fragment first, which is null on the first call; the same
            // DiscoverBookFragment is then returned whatever the position, so the one "Discover"
            // title gives exactly one page.
            destoryView(fragment);
            if (fragment == null){
                fragment = new DiscoverBookFragment();
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesByte.get(position);
        }

        // 通过反射清空父类中缓存的 mFragments 和 mSavedState
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            try {
                Log.d("dove_fragment","instantiateItem->"+position);
                //通过反射拿到此字段
                Field mFragments = getClass().getSuperclass().getDeclaredField("mFragments");
                mFragments.setAccessible(true);
                ArrayList<Fragment> mFragmentList = (ArrayList<Fragment>)mFragments.get(this);
                mFragmentList.clear();

                Field mSavedState = getClass().getSuperclass().getDeclaredField("mSavedState");
                mSavedState.setAccessible(true);
                ArrayList<Fragment> mSavedStateList = (ArrayList<Fragment>)mSavedState.get(this);
                mSavedStateList.clear();
            } catch (Exception e) {
                Log.d("dove_fragment","instantiateItem->Exception");
                e.printStackTrace();
            }
            return super.instantiateItem(container, position);
        }
    }


    /**
     * Empty hook that receives the cached page before getItem reuses it; subclasses may override
     * it.
     */
    protected void destoryView(Fragment metaFragment) {
    }

    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks ARouter to inject routed fields once the view exists.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.i("dove_life", "ContentFragment--onDestroyView");
    }

    @Override
    public void onRxEvent(Payload payload) {
        // A payload whose name is null throws NullPointerException at the string switch;
        // "stop_main" is handled here and never reaches super.
        String name = payload.getName();
        switch (name){
            case "stop_main":
                Log.i("dove_event", "ContentFragment" + " -- RX_STOP_MAIN");
                onDestroyView();
                break;
            default:
                super.onRxEvent(payload);
                break;
        }
    }

    /**
     * Time of the last accepted goH5 call; starting at 0 lets the first call through.
     */
    private long clickTime;
    @Override
    public void onHiddenChanged(boolean hidden) {//fragment被隐藏时回调
        super.onHiddenChanged(hidden);
        // Only hiding triggers onDestroyView; showing the fragment again does nothing here.
        if (hidden) {
            Log.i("dove_life", "ContentFragment" + " -- onHiddenChanged");
            onDestroyView();
        }
    }

    public void goH5(int action) {
        long onClickTime = System.currentTimeMillis();
        // 防止连续点击
        long mIntervalClickTime = 1200;
        // Example: calls at 5000 ms and 5800 ms give 800 < 1200, so the second is dropped.
        // clickTime is set before the switch, so an unknown action still starts a new window.
        if (onClickTime - clickTime < mIntervalClickTime) {
            return;
        }
        // Record last clicked time
        clickTime = System.currentTimeMillis();
        switch (action){
            case 7:
            {
                // Action 7 opens the earn-records web page under H5_BASE_URL with the "Push"
                // label; action 1 opens search.
                String newRewardFragUrl = AppConfig.H5_BASE_URL + "/voucher/earn-records";
                RouterUtils.gotoWebPage(mActivity, newRewardFragUrl, "Push");
                break;
            }
            case 1:
                RouterUtils.gotoSearch(mActivity);
                break;
            default:
                break;
        }
    }
}
