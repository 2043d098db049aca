/*
 * Shows book recommendations for one book. Routed extras supply the book id, category, flag and
 * comment count, and a request fetches recommendations for that id and category. The list shows
 * new books followed by hot books, and a "refresh_read_end" bus payload reloads it.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.ui.recyclerview.BetterGesturesRecyclerView;
import com.example.lib_db_moudle.bean.BookListsBean;
import com.example.lib_db_moudle.bean.BooksBean;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.moudle_novel_ui.ui.adapter.ReadEndRecycleAdapter;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/novel/activity/readendactivity")
public class ReadEndActivity extends CommonBaseActivity {
    /**
     * Filled from the route's extras by the injection in initData; stays null when the extra is
     * absent.
     */
    @Autowired(name = "mBookId")
    public String mBookId;
    @Autowired(name = "category")
    public String category;
    /**
     * flag and comments keep 0 when the caller passes no extra; the adapter constructor is their
     * only use here.
     */
    @Autowired(name = "flag")
    public int flag = 0;
    @Autowired(name = "comments")
    public int comments = 0;

    private BetterGesturesRecyclerView bg_rv;

    private ReadEndRecycleAdapter adapter;

    private List<BooksBean> listContent = new ArrayList<>();

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_read_end;
    }

    @Override
    public void initData() {
        super.initData();
        // Has to run before initView builds the adapter and before the request reads mBookId and
        // category, otherwise both see the defaults.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        bg_rv = findViewById(R.id.bg_rv);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mActivity);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        bg_rv.setLayoutManager(layoutmanager);
        // The adapter gets these values once, so reassigning the fields later does not reach it.
        adapter = new ReadEndRecycleAdapter(mActivity, mBookId,flag,comments);
        bg_rv.setAdapter(adapter);
    }
    @Override
    protected boolean isSupportRxBus() {
        // Returns true, and onRxEvent below handles the refresh_read_end payload; SearchActivity
        // returns false and has no such handler.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the request reads mBookId and category, so it depends on
        // initData's injection having filled them.
        syncRecommendBook();
    }
    private void syncRecommendBook() {
        //读后推荐
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getReadEndRecommend(mBookId, category))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BookListsBean>() {
            @Override
            public void onSuccess(BookListsBean bookListsBean) {
                // The dialog is hidden on every answer, including a null one.
                hideLoadDialog();
                LogUtils.debug("read_end", "syncRecommendBook---------------》》 请求成功=>");
                if (bookListsBean == null) {
                    LogUtils.debug("read_end", "syncRecommendBook---------------baseEntity is null");
                    return;
                }
                // Clearing first makes a refresh replace the rows instead of appending: 3 new and
                // 5 hot books give 8 rows, new ones first.
                listContent.clear();
                if (bookListsBean.getNewBooks() != null) {
                    listContent.addAll(bookListsBean.getNewBooks());
                }
                if (bookListsBean.getHotBooks() != null) {
                    listContent.addAll(bookListsBean.getHotBooks());
                }
                adapter.updateContent(listContent);
            }

            @Override
            public void onFailure() {
                hideLoadDialog();
                LogUtils.debug("tag", "---------------》》 请求失败=>");
            }
        });
    }

    @Override
    public void onRxEvent(Payload action) {
        String payloadName = action.getName();
        switch (payloadName) {
            case "refresh_read_end":
                // The dialog shown here is hidden by onSuccess or onFailure of the request.
                showLoadDialog();
                syncRecommendBook();
                break;
            default:
                // Any other payload name goes to the base class handler.
                super.onRxEvent(action);
                break;
        }
    }
}
