/*
 * Shows a pull-to-refresh, paged list of books fetched from the url the screen was routed with,
 * and opens a book's details when a row is tapped. onCreate injects the url and title, then
 * getComments requests page pageNo with 10 items per page. The JSON reply is turned into ItemsBean
 * objects and added to commentList, the list the adapter was built on, and then the adapter is
 * told to redraw. Refresh resets pageNo to 1 and replaces the list, load-more advances it and
 * appends, and a failed later page steps pageNo back. Clicks and reloads pass through one debounce
 * timestamp kept by doClickEvent.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_db_moudle.bean.HomeBookCategory;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.moudle_novel_ui.ui.adapter.HomeDetailsAdapter;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

@Route(path = "/novel/activity/homedetailsactivity")
public class HomeDetailsActivity extends CommonBaseActivity {

    /**
     * Created in initAdapter, which subclasses override, and null until initView has run.
     */
    protected HomeDetailsAdapter detailsCommentsAdapter;
    @BindView(R.id.rv_details_comments)
    RecyclerView rv_details_comments;
    @BindView(R.id.srf_comment)
    SmartRefreshLayout srf_comment;

    @Autowired(name = "url")
    public String url;
    @Autowired(name = "title")
    public String title;

    /**
     * Time in milliseconds of the last accepted click. It starts at 0, so the first click is
     * always accepted.
     */
    private long doClickTime;
    /**
     * Shared with the adapter, which was built on this same list, so changes here appear after
     * notifyDataSetChanged.
     */
    protected ArrayList<HomeBookCategory.ItemsBean> commentList = new ArrayList<>();  // 推荐列表数据
    /**
     * 1-based page number sent with the next request. Refresh sets it to 1 and load-more adds 1
     * before requesting.
     */
    protected int pageNo = 1;
    @BindView(R.id.li_comment_empty)
    LinearLayout li_comment_empty;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_book_category;// 复用分类的布局
    }

    /**
     * 初始化适配器
     */
    protected void initAdapter() {
        detailsCommentsAdapter = new HomeDetailsAdapter(commentList);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_details_comments.setLayoutManager(layoutManager);
        rv_details_comments.setHasFixedSize(true);
        rv_details_comments.setFocusable(false);
        // The adapter is created here, before setAdapter, so an overriding initAdapter decides
        // which adapter the list gets.
        initAdapter();
        rv_details_comments.setAdapter(detailsCommentsAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the checks below, which read url and title.
        ARouter.getInstance().inject(this);
        Log.e("HomeDetailsActivity", "url is " + url);
        if (TextUtils.isEmpty(url)) {
            Log.e("HomeDetailsActivity", "url is null");
            // An empty string keeps the contains check and the request from working on a null url.
            url = "";
        }
        if (!TextUtils.isEmpty(title)) {
            //设置标题
            setBackTxt(title);
        }
        // Urls containing the top-10 path call setSort(true) on the adapter.
        // detailsCommentsAdapter is only assigned through initView, so that must have run inside
        // super.onCreate before this line.
        if (url.contains("/api/home/top-10")) {
            detailsCommentsAdapter.setSort(true);
        }
        //获取评论数据
        getComments();
    }

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setListener() {
        super.setListener();
        srf_comment.setRefreshHeader(new ClassicsHeader(this));
        srf_comment.setRefreshFooter(new ClassicsFooter(this));
        srf_comment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the reply replaces commentList rather than
                // extending it.
                pageNo = 1;
                getComments(refreshLayout);
            }
        });
        srf_comment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing before the call makes the request ask for the next page; for example,
                // after pages 1 and 2 it asks for page 3.
                pageNo++;
                getComments(refreshLayout);
            }
        });
        detailsCommentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // An index outside commentList throws here and is only logged, so the tap does
                // nothing.
                try {
                    doClickEvent(3, commentList.get(position).getBookId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doClickEvent(int type) {
        doClickEvent(type, "");
    }

    private void doClickEvent(int type, String bookId) {
        // A call within 1800 ms of the last accepted one is dropped, and the timestamp moves only
        // on accepted calls. For example, clicks at 0 ms and 1000 ms open one page, and a third
        // click at 1900 ms is accepted.
        if (System.currentTimeMillis() - doClickTime < 1800) {
            return;
        }
        doClickTime = System.currentTimeMillis();
        // Type 1 closes the screen. Type 2 reloads the current pageNo behind the full loading
        // view. Type 3 opens the given book's details.
        switch (type) {
            case 1:
                finish();
                break;
            case 2:
                //重新加载
                getComments();
                break;
            case 3:
                RouterUtils.gotoBookDetails(mContext, bookId);
                break;
            default:
        }
    }

    private void getComments() {
        // With no refresh layout passed, hideLoading later hides only this load view and leaves
        // the refresh header and footer alone.
        showLoadView();
        getComments(null);
    }

    @Override
    public void errorReload() {
        super.errorReload();
        // The reload goes through the debounce, so it is ignored within 1800 ms of the last
        // accepted click.
        doClickEvent(2);
    }

    private void hideLoading() {
        hideLoading(null, true);
    }

    /**
     * flag true ends refresh and load-more as succeeded, and false ends them as failed. Both are
     * ended because one request path serves both gestures.
     */
    private void hideLoading(RefreshLayout refreshLayout, Boolean flag) {
        hideLoadView();
        if (refreshLayout != null) {
            if (flag) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }
        }
    }

    private void getComments(RefreshLayout refreshLayout) {
        // Each page asks for 10 items. The request runs on the io scheduler and its reply arrives
        // on the main thread, so the callbacks can touch views directly.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getHomeCatagory(url, pageNo, "10"))
                .subscribeOn(Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    // string() reads the whole body once. An IOException here skips to the failure
                    // call after the catch.
                    String string = body.string();
                    Log.e("getHomeCatagory", "---------------》》 请求成功=>" + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSON.parseObject(string);
                        JSONArray jsonArray = jsonObject.getJSONArray("items");
                        // An "items" array updates the list and clears the loading state; an
                        // empty one ends the paging.
                        if (jsonArray != null) {
                            HomeBookCategory bookCategory = new HomeBookCategory();
                            List<HomeBookCategory.ItemsBean> itemsBeanList = new ArrayList<>();
                            bookCategory.setItems(itemsBeanList);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                HomeBookCategory.ItemsBean itemsBean = new HomeBookCategory.ItemsBean();
                                JSONObject object = JSON.parseObject(jsonArray.get(i).toString());
                                String category = object.getString("category");
                                // A missing flag is stored as -1. Every other field is copied as
                                // is and is null when the key is absent.
                                int flag = null == object.getInteger("flag") ? -1 : object.getInteger("flag");
                                String ftag = object.getString("ftag");
                                String cover = object.getString("cover");
                                String title = object.getString("title");
                                String lastUpdateTime = object.getString("last_update_time");
                                String viewCount = object.getString("view_count");
                                String description = object.getString("description");
                                String bookId = object.getString("book_id");
                                String authorName = object.getString("author_name");
                                String discountDesc = object.getString("discountDesc");
                                itemsBean.setCategory(category);
                                itemsBean.setFlag(flag);
                                itemsBean.setFtag(ftag);
                                itemsBean.setCover(cover);
                                itemsBean.setTitle(title);
                                itemsBean.setLastUpdateTime(lastUpdateTime);
                                itemsBean.setViewCount(viewCount);
                                itemsBean.setDescription(description);
                                itemsBean.setBookId(bookId);
                                itemsBean.setAuthorName(authorName);
                                itemsBean.setDiscountDesc(discountDesc);
                                itemsBeanList.add(itemsBean);
                            }
                            if (bookCategory.getItems() == null) {
                                hideLoading(refreshLayout, false);
                                return;
                            }
                            // Page 1 replaces the list, and later pages append to it.
                            if (pageNo == 1) {
                                commentList.clear();
                            }
                            if (bookCategory.getItems() != null && bookCategory.getItems().size() > 0) {
                                if (pageNo == 1) {
                                    // A non-empty first page turns load-more back on, since an
                                    // earlier empty page may have switched it off.
                                    srf_comment.setEnableLoadMore(true);
                                }
                                commentList.addAll(bookCategory.getItems());
                            } else {
                                // An empty page means no more data. With 10 items on page 1 and
                                // none on page 2, commentList keeps 10 and load-more is disabled.
                                srf_comment.setEnableLoadMore(false);
                            }
                            // The empty view follows the whole list, not this page, so an empty
                            // page 2 after a full page 1 keeps it hidden.
                            if (commentList.size() > 0) {
                                li_comment_empty.setVisibility(View.GONE);
                            } else {
                                li_comment_empty.setVisibility(View.VISIBLE);
                            }
                            detailsCommentsAdapter.notifyDataSetChanged();
                            hideLoading(refreshLayout, true);
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An empty or unreadable body, or one without "items", ends as a failed load.
                onFailure();
            }

            @Override
            public void onFailure() {
                LogUtils.debug("tag", "---------------》》 请求失败=>");
                // A failed later page is asked for again by the next load-more.
                if (pageNo > 1) {
                    pageNo--;
                }
                showLoadErrorView(10001);
                hideLoading(refreshLayout, false);
            }
        });
    }
}
