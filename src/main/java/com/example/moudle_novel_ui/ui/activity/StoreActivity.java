/*
 * Shows a top-up store as a tab strip over a ViewPager, with a GP page and, when the server names
 * a local currency, a second page. It also lets the user resend stored purchase tokens. initView
 * builds both pages and an adapter with one title. initData injects the route extras and calls
 * syncData, whose callback fills the pages and may add the second title, so it relies on the
 * fields initView sets. The Restore button goes through doClickEvent to syncPayFailed, which hands
 * each cached token to paySuccess; paySuccess removes the token from the failed-payment cache on a
 * count of 200 and adds it on a request failure.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_apidata.db.novel.PayFailedCache;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.ui.horizontaltab.SlidingTabPayIconLayout;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.CountBean;
import com.example.lib_db_moudle.bean.SearchResultBean;
import com.example.lib_novel_library.gppay.PayFailedCacheManager;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.moudle_novel_ui.ui.fragment.StoreGpFragment;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter at this path. The optional "buyBook" extra is read into buyBook when
 * the screen is created, before the pages are built.
 */
@Route(path = "/novel/activity/storeactivity")
public class StoreActivity extends CommonBaseActivity {
    @BindView(R.id.act_chapter_vp)
    ViewPager vp;
    @BindView(R.id.sl_tab)
    SlidingTabPayIconLayout sl_tab;
    @Autowired(name = "buyBook")
    public Boolean buyBook = false;
    private StorePagerAdapter adapter;
    /**
     * Page titles; their count is the adapter's page count, so the list holds one entry (GP) or
     * two.
     */
    private ArrayList<String> mTitlesByte = new ArrayList<>();
    /**
     * Page at position 1; it is filled only when the server returns a keyword other than empty or
     * ALL.
     */
    private StoreGpFragment storeQzFragment;
    /**
     * Page at position 0; it receives the items on every non-empty response.
     */
    private StoreGpFragment storeGpFragment;

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    public void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        syncData();
    }

    /**
     * Time in ms of the last accepted Restore tap; because it starts at 0, the first tap always
     * passes.
     */
    private long clickTime;

    // Ignores repeated taps within one second
    private void doClickEvent(int type) {
        if ((System.currentTimeMillis() - clickTime) < 1000) {
            return;
        }
        clickTime = System.currentTimeMillis();
        // Only type 2 does anything, and the Restore button is what sends it.
        if (type == 2) {
            syncPayFailed();
        }
    }

    private void showLoading() {
        showLoadView();
    }

    private void hideLoading() {
        hideLoadView();
    }

    private void syncData() {
        // No hideLoading runs on failure or on an empty result; showLoadErrorView takes over
        // there, and errorReload calls this method again.
        showLoading();
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getStores()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<SearchResultBean>() {
                    @Override
                    public void onSuccess(SearchResultBean resultBean) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");
                        // An empty item list is reported as error 10000, separate from a request
                        // failure (10001).
                        if (resultBean == null || resultBean.getItems() == null || resultBean.getItems().isEmpty()) {
                            showLoadErrorView(10000);
                            return;
                        }
                        String keyword = resultBean.getKeyword();
                        // The GP page always gets the full item list tagged ALL, whatever the
                        // keyword.
                        storeGpFragment.setData(resultBean.getItems(), "ALL");
                        if (TextUtils.isEmpty(keyword) || "ALL".equals(keyword)) {
                            hideLoading();
                            return;
                        }
                        // A second tab is added for the local currency store
                        mTitlesByte.clear();
                        // Clearing first stops initView's GP title from appearing twice, also when
                        // errorReload repeats the call. Example: keyword IDR gives [GP, IDR] and
                        // two pages; a keyword outside INR/IDR/PHP leaves only [GP], so the local
                        // page gets data but getCount stays 1.
                        mTitlesByte.add("GP");
                        if ("INR".equals(keyword)) {
                            mTitlesByte.add("INR");
                        } else if ("IDR".equals(keyword)) {
                            mTitlesByte.add("IDR");
                        } else if ("PHP".equals(keyword)) {
                            mTitlesByte.add("PHP");
                        }
                        storeQzFragment.setData(resultBean.getItems(), keyword);
                        // getCount reads mTitlesByte directly, so the ViewPager must be told the
                        // count changed before the tab strip is rebound; ViewPager rejects an
                        // adapter whose count changes without notifyDataSetChanged.
                        adapter.notifyDataSetChanged();
                        sl_tab.setViewPager(vp, mTitlesByte);
                        hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                        showLoadErrorView(10001);
                    }
                });
    }

    @Override
    public void errorReload() {
        super.errorReload();
        syncData();
    }

    @Override
    public void initView() {
        super.initView();
        setBackTxt("Top Up");
        // Fresh pages are created first, and the loop below swaps in restored ones when the
        // fragment manager already holds any.
        storeQzFragment = new StoreGpFragment(false, buyBook);
        storeGpFragment = new StoreGpFragment(true, buyBook);
        // A recreated store shows the pages the system restored, so its data goes to those.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof StoreGpFragment) {
                // Any restored page whose isGpType argument is not true is taken as the
                // local-currency page.
                if (page.getArguments().getBoolean("isGpType")) {
                    storeGpFragment = (StoreGpFragment) page;
                } else {
                    storeQzFragment = (StoreGpFragment) page;
                }
            }
        }
        // Starts with one title, so only the GP page shows until syncData adds a second.
        mTitlesByte.add("GP");
        adapter = new StorePagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        sl_tab.setViewPager(vp, mTitlesByte);
        setRightTxt("Restore", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(2);
            }
        });
    }

    private void syncPayFailed() {
        if (mContext == null) {
            return;
        }
        // Reads every cached entry; paySuccess adds a token to this cache when its request fails.
        List<PayFailedCache> caches = PayFailedCacheManager.getInstance(mContext).getAllFailed();
        if (caches == null || caches.size() <= 0) {
            ToastUtils.show(mContext, "No Purchase to Restore");
        } else {
            try {
                // Each token starts its own request and loading view. An exception from any entry
                // ends the loop for the entries after it.
                for (PayFailedCache cache : caches) {
                    if (cache != null) {
                        String purchaseToken = cache.getPurchaseToken();
                        paySuccess(purchaseToken);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the token to the server as {"purchaseToken": token}; an empty or null token does
     * nothing.
     */
    public void paySuccess(final String purchaseToken) {
        if (TextUtils.isEmpty(purchaseToken)) {
            return;
        }
        showLoading();
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("purchaseToken", purchaseToken);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("paySuccess", "paySuccess---------jsonObject Exception");
        }
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().paySuccess(jsonObject)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<CountBean>() {
                    @Override
                    public void onSuccess(CountBean model) {
                        LogUtils.debug("gppay", "---------------》》 请求成功=>");
                        // Only a count of exactly 200 confirms the purchase; any other answer
                        // leaves the cache unchanged, so a later Restore can send the token again.
                        if (model == null || model.getCount() != 200) {
                            LogUtils.debug("gppay", "paySuccess---------------》》 请求失败=>");
                        } else {
                            PayFailedCacheManager.getInstance(mContext).deleteCache(purchaseToken);
                            ToastUtils.show(mContext, "Purchase Success");
                            LogUtils.debug("gppay", "paySuccess---------------》》 请求成功=>200");
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        // A failed request stores the token so that Restore can resend it.
                        PayFailedCacheManager.getInstance(mContext).addFailedCache(purchaseToken);
                        LogUtils.debug("gppay", "paySuccess---------------》》 请求失败=>");
                        hideLoading();
                    }
                });
    }

    /**
     * Pages come from the activity's fields and titles from mTitlesByte, so the adapter keeps no
     * state of its own.
     */
    class StorePagerAdapter extends FragmentPagerAdapter {
        public StorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitlesByte.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 is the local-currency page; 0 and any other position return the GP page.
            switch (position) {
                case 0:
                default:
                    return storeGpFragment;
                case 1:
                    return storeQzFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesByte.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
