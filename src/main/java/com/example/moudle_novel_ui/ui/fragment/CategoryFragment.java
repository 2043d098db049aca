/*
 * Loads one list of home books from the novel API and shows it in a vertical RecyclerView under a
 * pull-to-refresh header. initView wires the views, the refresh listener and the adapter. initData
 * then shows the loading view and starts asyncRefresh: on success the response goes through
 * dealData to the adapter, and on failure the error view is shown. The refresh spinner is stopped
 * in every outcome of a request, and errorReload repeats the same load. Pull-to-refresh uses
 * refreshTime to allow at most one request every ten seconds.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.baseui.ui.MyBaseFragment;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.ui.recyclerview.BetterGesturesRecyclerView;
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;
import com.example.moudle_novel_ui.ui.adapter.CategoryRecycleAdapter;
import com.example.moudle_novel_ui.ui.adapter.base.BaseCategoryRecycleAdapter;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CategoryFragment extends MyBaseFragment {
    protected ViewGroup mRootViewGroup;
    protected SmartRefreshLayout mRefreshLayout;
    protected BetterGesturesRecyclerView rv_home_book;
    protected BaseCategoryRecycleAdapter homeAdapter;
    protected final static String TAG = "CategoryFragment";
    /**
     * Time of the last accepted pull in milliseconds; it starts at 0, so the first pull always
     * passes the ten-second check.
     */
    private long refreshTime;

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and kept, so a recreated view reuses the same hierarchy; the
        // null parent means nothing is attached to the container here.
        if (mRootViewGroup == null) {
            //初始化Fragment的布局
            mRootViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_discoverbook_layout, null);
        }
        return mRootViewGroup;
    }

    @Override
    public void initView() {
        // The refresh layout must be found before initRefreshLayout, which only logs and returns
        // when it is null, and initAdapter must run before setAdapter or a null adapter would be
        // set.
        super.initView();
        //初始化refreshLayout
        mRefreshLayout = mRootViewGroup.findViewById(R.id.srf_content);
        //初始化RecycleView
        rv_home_book = mRootViewGroup.findViewById(R.id.rv_home_book);
        // Without an item animator, updateContent redraws rows without change animations.
        rv_home_book.setItemAnimator(null);
        rv_home_book.setAnimation(null);
        //刷新
        initRefreshLayout();
        //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Number of items prefetched when this list is nested inside another RecyclerView that
        // prefetches.
        linearLayoutManager.setInitialPrefetchItemCount(5);
        //设置RecyclerView的管理器
        rv_home_book.setLayoutManager(linearLayoutManager);
        //homeAdapter
        initAdapter();
        rv_home_book.setAdapter(homeAdapter);
    }

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by super is discarded; mRootView from the base class is returned after
        // the title bar is hidden.
        super.onCreateView(inflater,container,savedInstanceState);
        // 隐藏标题栏
        hideTitleBar();
        Log.i("dove_life", "CategoryFragment"+"onCreateView");
        return mRootView;
    }

    @Override
    public void initData() {
        showLoadView();
        asyncRefresh();
    }

    private void initRefreshLayout() {
        if (mRefreshLayout == null) {
            Log.d(TAG,"initRefreshLayout mRefreshLayout is null");
            return;
        }
        //用ClassicsHeader
        ClassicsHeader header = new ClassicsHeader(mContext);
        mRefreshLayout.setRefreshHeader(header);
        // 禁用加载更多
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                long onRefreshTime = System.currentTimeMillis();
                // 10 秒内只能刷新一次
                if (onRefreshTime - refreshTime < 10000) {
                    stopRefreshLayout();
                    return;

                }
                refreshTime = System.currentTimeMillis();
                // 异步刷新
                asyncRefresh();
            }
        });
    }

    protected void stopRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Observing on the main thread makes both callbacks run on the UI thread, where they change
     * views.
     */
    protected void asyncRefresh() {
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getHomeRomance(AppConfig.HOME_ROMANCE_PARAM))
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<HomeBooksNewResponse>(){
                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                        // The spinner is stopped here because dealData is not reached on failure.
                        showLoadErrorView(10001);
                        stopRefreshLayout();
                    }

                    @Override
                    public void onSuccess(HomeBooksNewResponse response) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");
                        dealData(response);
                    }
                });
    }

    protected void dealData(HomeBooksNewResponse response) {
        Log.d("dove_data", "dealData");
        // A null response still hides loading and stops the spinner, leaving the adapter's current
        // rows as they were.
        if (response == null) {
            hideLoading();
            Log.d("dove_data", "getHomeBooks--baseEntity is null");
            return;
        }
        homeAdapter.updateContent(response);
        hideLoading();
    }


    @Override
    protected void errorReload() {
        // Shows the loading view again and repeats the same request, without touching refreshTime.
        super.errorReload();
        showLoadView();
        asyncRefresh();
    }

    protected void hideLoading() {
        hideLoadView();
        stopRefreshLayout();
    }

    /**
     * Protected so subclasses can supply another BaseCategoryRecycleAdapter; it must exist before
     * initView calls setAdapter.
     */
    protected void initAdapter(){
        homeAdapter = new CategoryRecycleAdapter(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.i("dove_life", "CategoryFragment"+"onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRxEvent(Payload payload) {
        super.onRxEvent(payload);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("dove_life", "CategoryFragment"+"onViewCreated");
    }
}
