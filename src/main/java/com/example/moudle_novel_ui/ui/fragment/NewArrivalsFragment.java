/*
 * Supplies the new-arrivals book list by filling in CategoryFragment's two hooks, asyncRefresh and
 * initAdapter. The getHomeNewArrivals request runs on an IO thread and its callbacks run on the
 * main thread. A successful response goes to the inherited dealData; a failure shows the error
 * view and stops the refresh layout.
 */
package com.example.moudle_novel_ui.ui.fragment;

import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;
import com.example.moudle_novel_ui.ui.adapter.NewArrivalsRecycleAdapter;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * New Arrivals
 */
public class NewArrivalsFragment extends CategoryFragment {

    protected static final String TAG = "NewArrivalsFragment";

    @Override
    protected void asyncRefresh() {

        // The request runs on Schedulers.io, and the callbacks are observed on the main thread, so
        // the callbacks below can update views directly.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getHomeNewArrivals(AppConfig.homeListParam))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<HomeBooksNewResponse>() {
                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------\u300b\u300b \u8bf7\u6c42\u5931\u8d25=>");
                        // On failure the error view is shown and the refresh layout is stopped, so
                        // the screen does not stay in its refreshing state.
                        showLoadErrorView(10001);
                        stopRefreshLayout();
                    }

                    @Override
                    public void onSuccess(HomeBooksNewResponse homeBooksResponse) {
                        LogUtils.debug("tag", "---------------\u300b\u300b \u8bf7\u6c42\u6210\u529f=>");
                        dealData(homeBooksResponse);
                    }
                });
    }

    @Override
    protected void initAdapter() {
        // The adapter is bound to the host activity and stored in the inherited homeAdapter field.
        homeAdapter = new NewArrivalsRecycleAdapter(mActivity);
    }


}
