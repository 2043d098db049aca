/*
 * Runs a book search screen. A term entered with the keyboard's search action or picked from the
 * saved tags is moved to the front of tagsList, a history of at most ten entries saved through
 * SpHelper as one string with tagSeparator after each entry. The term is then sent as a search
 * request whose results fill commentList. A separate request fills a three-column grid of
 * recommended books, reloaded by the change text or icon. Clicks routed through doClickEvent are
 * dropped when they come within a second of the last accepted one.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.BookListsBean;
import com.example.lib_db_moudle.bean.BooksBean;
import com.example.lib_db_moudle.bean.HomeBookCategory;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.moudle_novel_ui.ui.adapter.ReadEndRecommendAdapter;
import com.example.moudle_novel_ui.ui.adapter.SearchResultAdapter;
import com.example.moudle_novel_ui.view.OnKeyClearEditText;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@Route(path = "/novel/activity/searchactivity")
public class SearchActivity extends CommonBaseActivity {
    @BindView(R.id.rv_details_comments)
    RecyclerView rv_details_comments;
    @BindView(R.id.srf_comment)
    SmartRefreshLayout srf_comment;
    @BindView(R.id.et_search)
    OnKeyClearEditText et_search;
    @BindView(R.id.view_search_empty)
    View view_empty;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.li_search_history)
    LinearLayout li_search_history;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.li_title)
    LinearLayout li_title;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.rv_category)
    RecyclerView rv_category;
    /**
     * Search results; the same list object is handed to SearchResultAdapter in initView, so
     * searchBooks changes it in place rather than replacing it.
     */
    private ArrayList<HomeBookCategory.ItemsBean> commentList = new ArrayList<>();
    private SearchResultAdapter detailsCommentsAdapter;
    /**
     * Every caller here sets it to 1, so each search replaces the previous results.
     */
    protected int pageNo = 1;
    private String searchKey;
    /**
     * Newest first; a LinkedList so saveTagHistory can add at the head and drop the tail.
     */
    private LinkedList<String> tagsList = new LinkedList<>();
    private final String tagSeparator = "¿";
    private TagAdapter tagAdapter;
    /**
     * Time of the last accepted click in milliseconds; starting at 0 lets the first click through.
     */
    private long doClickTime;

    private ReadEndRecommendAdapter adapter;
    private List<BooksBean> listContent = new ArrayList<>();

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        super.initData();
        // tagAdapter is created in initView, so this relies on initView having run before
        // initData.
        getTagHistory();
        tagAdapter.notifyDataChanged();
    }

    private void getTagHistory() {
        tagsList.clear();
        String spStr = SpHelper.getString("sp_search_tags", "");
        Log.i("dove_search", "getTagHistory=" + spStr);
        // String.split drops trailing empty strings, so "a¿b¿" gives ["a", "b"]; an empty stored
        // string gives one empty item, which the check below skips.
        String[] array = spStr.split(tagSeparator);
        for (String item : array) {
            item = item.replace(tagSeparator, "");
            if (!TextUtils.isEmpty(item))
                tagsList.add(item);
            // Stops once ten entries are loaded, so twelve stored entries give the first ten.
            if (tagsList.size() > 9)
                break;
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_details_comments.setLayoutManager(layoutManager);
        rv_details_comments.setHasFixedSize(true);
        rv_details_comments.setFocusable(false);
        detailsCommentsAdapter = new SearchResultAdapter(commentList);
        rv_details_comments.setAdapter(detailsCommentsAdapter);

        final LayoutInflater mInflater = LayoutInflater.from(mActivity);
        // The adapter holds tagsList itself, so edits to the list show after notifyDataChanged.
        tagAdapter = new TagAdapter<String>(tagsList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with mFlowLayout as parent for its layout params but not attached; the
                // adapter returns the view for the flow layout to place.
                TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_tv, mFlowLayout, false);
                if (TextUtils.isEmpty(s)) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(s);
                }
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);

        // GridLayoutManager extends LinearLayoutManager, so the variable type fits; the grid shows
        // three books per row.
        LinearLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_category.setLayoutManager(manager);
        adapter = new ReadEndRecommendAdapter(mActivity);
        rv_category.setAdapter(adapter);
    }
    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        ARouter.getInstance().inject(this);
        syncRecommendBook();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on stop persists a cleared or reordered history even without a new search;
        // saveTagsHistory skips the write when nothing changed.
        saveTagsHistory();
    }

    /**
     * Returns true when the touch falls outside the focused EditText, with edges counting as
     * outside because the comparisons are strict. A field at left 40, top 100, 600 wide and 80
     * high covers x 40 to 640 and y 100 to 180, so a touch at (700, 120) is outside. Focus on
     * anything other than an EditText returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only at the start of a gesture, so moves within it don't hide the keyboard
        // again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideKeyboard(mActivity);
            }
        }
        // The event is always passed on, so the tapped view still receives the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setListener() {
        super.setListener();

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(5);
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                try {
                    // iterator().next() throws NoSuchElementException when the set is empty, which
                    // the catch below absorbs.
                    int index = selectPosSet.iterator().next();
                    searchKey = tagsList.get(index);
                    et_search.setText(searchKey);
                    //点击标签搜索
                    pageNo = 1;
                    // Moves the tapped tag to the front of the history before searching.
                    saveTagHistory();
                    searchBooks();
                    LogUtils.debug("dove_search", "setOnSelectListener=" + index);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("dove_search", "setOnSelectListener--Exception");
                }
            }
        });
        et_search.setClearIsVisible(new OnKeyClearEditText.ClearIsVisible() {
            @Override
            public void clearIsVisible(boolean isVisible) {
                // Only the hidden state is handled: clearing the field shows the empty view, and
                // showing the clear button changes nothing here.
                if (!isVisible) {
                    view_empty.setVisibility(View.VISIBLE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    searchKey = et_search.getText().toString();
                    saveTagHistory();
                    searchBooks();
                    return true;
                }
                return false;
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(1);
            }
        });
        // Both pull gestures are off, so pulling does not reach the refresh listener below;
        // searches come through searchBooks() with no refresh layout.
        srf_comment.setEnableRefresh(false);// 刷新
        srf_comment.setEnableLoadMore(false);// 加载
        srf_comment.setRefreshHeader(new ClassicsHeader(this));
        srf_comment.setRefreshFooter(new ClassicsFooter(this));
        srf_comment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                searchBooks(refreshLayout);
            }
        });
        srf_comment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        detailsCommentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    // The catch covers a position that no longer exists in commentList.
                    doClickEvent(3, commentList.get(position).getBookId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The text and the icon do the same thing: reload the recommendations.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(4);
            }
        });
        iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(4);
            }
        });

    }

    private void doClickEvent(int which) {
        // An empty book id; only case 3 (book details) reads it.
        doClickEvent(which, "");
    }

    private void saveTagHistory() {
        // A key already at the head changes nothing and skips saving; one further down is moved to
        // the head, so [a, b, c] with c gives [c, a, b].
        if (tagsList.contains(searchKey)) {
            if (searchKey.equals(tagsList.getFirst()))
                return;
            tagsList.remove(searchKey);
        }
        // Only a new key drops the last of 10 entries and adds one, so the size stays at 10; an
        // empty key keeps the history as it is.
        if (tagsList.size() > 9 && !TextUtils.isEmpty(searchKey))
            tagsList.removeLast();
        if (!TextUtils.isEmpty(searchKey))
            tagsList.addFirst(searchKey);
        // The tags are refreshed on screen before the new order is persisted.
        tagAdapter.notifyDataChanged();
        saveTagsHistory();
    }

    private void saveTagsHistory() {
        // Writes each non-empty entry followed by the separator, so [a, b] becomes "a¿b¿" and an
        // empty list becomes an empty string.
        StringBuilder tag = new StringBuilder();
        for (String item : tagsList) {
            if (!TextUtils.isEmpty(item))
                tag.append(item).append(tagSeparator);
        }
        String spStr = SpHelper.getString("sp_search_tags", "");
        // Skips the write when the stored string already matches.
        if (spStr.equals(tag.toString()))
            return;
        Log.i("dove_search", "saveTagsHistory=" + tag.toString());
        SpHelper.putStringChained("sp_search_tags", tag.toString());
    }

    /**
     * 隐藏界面加载显示界面
     */
    private void hideLoading(RefreshLayout refreshLayout, Boolean flag) {
        // The dialog is hidden in every case; refreshLayout is null when the search came from
        // searchBooks(), leaving only the dialog. flag true finishes the pull as a success, false
        // as a failure.
        hideLoadDialog();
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


    @Override
    public void errorReload() {
        super.errorReload();
        // Goes through the click throttle, so a reload within a second of another accepted click
        // is dropped.
        doClickEvent(2);
    }

    private void searchBooks() {
        // Shows the dialog and passes no refresh layout, so hideLoading has only the dialog to
        // hide.
        showLoadDialog();
        searchBooks(null);
    }

    private void doClickEvent(int which, String bid) {
        // ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - doClickTime >= 1000) {
            // Only accepted clicks update the time, so ignored ones don't extend the wait:
            // accepted at 5000 ms, ignored at 5600, accepted at 6000.
            doClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        // 1 closes the screen, 2 repeats the search, 3 opens a book, 4 reloads recommendations, 5
        // clears the history; other values do nothing.
        switch (which) {
            case 1:
                finish();
                break;
            case 2:
                searchBooks();
                break;
            case 3:
                //点击了书籍
                RouterUtils.gotoBookDetails(mContext, bid);
                break;
            case 4:
                showLoadDialog();
                syncRecommendBook();
                break;
            case 5:
                //清除搜索记录
                tagsList.clear();
                searchKey = "";
                saveTagHistory();
                break;
        }
    }

    private void syncRecommendBook() {
        // Sends an empty book id and category, unlike the read-end screen.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getReadEndRecommend("", ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BookListsBean>() {
            @Override
            public void onSuccess(BookListsBean bookListsBean) {
                hideLoadDialog();
                LogUtils.debug("dove_search", "syncRecommendBook---------------》》 请求成功=>");
                if (bookListsBean == null) {
                    LogUtils.debug("dove_search", "syncRecommendBook---------------baseEntity is null");
                    return;
                }
                // Replaced on each load, with new books before hot books.
                listContent.clear();
                if (bookListsBean.getNewBooks() != null) {
                    listContent.addAll(bookListsBean.getNewBooks());
                }
                if (bookListsBean.getHotBooks() != null) {
                    listContent.addAll(bookListsBean.getHotBooks());
                }
                // The grid and its title are hidden when both lists are empty or missing.
                if (listContent.size() > 0) {
                    rv_category.setVisibility(View.VISIBLE);
                    li_title.setVisibility(View.VISIBLE);
                } else {
                    rv_category.setVisibility(View.GONE);
                    li_title.setVisibility(View.GONE);
                }
                adapter.setmListContent(listContent);
            }

            @Override
            public void onFailure() {
                hideLoadDialog();
                LogUtils.debug("dove_search", "syncRecommendBook---------------》》 请求失败=>");
            }
        });
    }

    /**
     * Builds an absolute URL from AppConfig.BASE_URL and the encoded key; refreshLayout is null
     * unless a pull started the search.
     */
    private void searchBooks(RefreshLayout refreshLayout) {
        // the key is encoded so that characters such as '/', '?' or '#' stay part of the search term
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getSearchBooks(AppConfig.BASE_URL + "/api/search/" + Uri.encode(searchKey)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<HomeBookCategory>() {
            @Override
            public void onSuccess(HomeBookCategory readRankBean) {
                LogUtils.debug("dove_search", "searchBooks---------------》》 请求成功=>");
                // A null body is shown like a failure: the empty view appears and the pull
                // finishes as failed.
                if (readRankBean == null) {
                    view_empty.setVisibility(View.VISIBLE);
                    hideLoading(refreshLayout, false);
                    return;
                }
                // Page 1 replaces the previous results; any other page number would append.
                if (pageNo == 1) {
                    commentList.clear();
                }
                if (readRankBean.getItems() != null && readRankBean.getItems().size() > 0) {
                    commentList.addAll(readRankBean.getItems());
                } else {
                    // An empty page turns load-more off; setListener already turned it off.
                    srf_comment.setEnableLoadMore(false);
                }
                // The toast and the empty view depend on the whole list, not only the latest page.
                if (commentList.size() > 0) {
                    view_empty.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(mActivity, "The query result is empty");
                    view_empty.setVisibility(View.VISIBLE);
                }
                // Hands the adapter the key used for this search.
                detailsCommentsAdapter.setSearchKey(searchKey);
                hideLoading(refreshLayout, true);
            }

            @Override
            public void onFailure() {
                LogUtils.debug("dove_search", "searchBooks---------------》》 请求失败=>");
                // A failure shows the empty view but leaves earlier results in commentList.
                view_empty.setVisibility(View.VISIBLE);
                hideLoading(refreshLayout, false);
            }
        });
    }
}
