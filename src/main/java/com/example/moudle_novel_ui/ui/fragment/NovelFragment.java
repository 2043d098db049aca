/*
 * Shows the user's novel bookshelf screen: a top banner, a three-column grid of shelved books
 * ending in an "Add Stories" tile, and a grid of tag-recommended books shown when the shelf is
 * empty. Shelf data comes from three places in order of preference: the local book database
 * (BookDbHelper), a JSON copy of the last server response kept in SpHelper under
 * "sp_home_library", and the getBookLibrary network call. Each successful network load is
 * reconciled into the database by syncDBLibrary, and the grid is then rebuilt from the database
 * through useDBLibrary. Edit mode, deletion and refreshes are driven by view clicks routed through
 * doClickEvent and by Payload events received in onRxEvent.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.baseui.ui.MyBaseFragment;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.BookCardBean;
import com.example.lib_db_moudle.bean.HomeSectionBean;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.lib_db_moudle.bean.SureResponse;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.example.lib_novel_sdk.view.db.BookDbHelper;
import com.example.moudle_novel_ui.ui.adapter.HomeLibraryAdapter;
import com.example.moudle_novel_ui.ui.adapter.MyBannerAdapter;
import com.example.moudle_novel_ui.ui.adapter.RecommendLibraryAdapter;
import com.example.moudle_novel_ui.utils.BannerUtils;
import com.example.moudle_novel_ui.utils.MineScrollView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class NovelFragment extends MyBaseFragment {
    /**
     * Tag used for this class's debug logs; lifecycle logs use the separate "dove_life" tag.
     */
    private static final String TAG = "NovelFragment";
    /**
     * Inflated once and kept across view recreation, so inflaterContentView returns the same tree
     * on later calls instead of inflating again.
     */
    protected ViewGroup mRootViewGroup;
    private ImageView iv_library_gift, iv_library_search, iv_library_edit;
    private TextView tv_library_done, tv_library_recommend;
    private RecyclerView rv_home_library, rv_recommend_library;
    private HomeLibraryAdapter homeLibraryAdapter;//图书列表显示
    /**
     * Backs the shelf grid; HomeLibraryAdapter is given this same instance, so it is always
     * changed in place and followed by notifyDataSetChanged. Real books come first and the
     * placeholder from addDefaultItem is appended last.
     */
    private ArrayList<BookCardBean> libraryList = new ArrayList<>();
    private RecommendLibraryAdapter recommendLibraryAdapter;//推荐书的标签列表显示
    /**
     * Backs the recommendation grid in the same way, filled from HomeSectionBean tags when the
     * server returns no shelf items.
     */
    private ArrayList<HomeSectionBean.SectionTagBean> recommendList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Single placeholder instance with id "-1", created lazily and appended again after every
     * rebuild of libraryList; the id "-1" is what the click, edit and sync code check to tell it
     * apart from real books.
     */
    private BookCardBean itemDefault;//默认加号的item
    private Banner banner_library;//顶部banner
    private MyBannerAdapter myBannerAdapter;
    /**
     * Shared with MyBannerAdapter; it is cleared and refilled in place both from the
     * "sp_banner_library" cache and from getLibraryBanner.
     */
    private ArrayList<ItemsContainerBean.ItemsBean> bannerList = new ArrayList<>();
    private Gson mGson;
    /**
     * Time of the last accepted doClickEvent call, used for its one-second debounce across all
     * action codes.
     */
    private long clickTime;
    /**
     * 上次下拉刷新的时间，用于防止频繁刷新
     */
    private long lastRefreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class is expected to build mRootView here, partly through inflaterContentView;
        // the title bar is then hidden for this screen.
        super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar();
        Log.i("dove_life", "NovelFragmentonCreateView");
        return mRootView;
    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached mRootViewGroup is returned as is, so views found earlier
        // stay valid.
        if (mRootViewGroup == null) {
            mRootViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_new_novel, null);
        }
        return mRootViewGroup;
    }

    @Override
    public void initView() {
        super.initView();
        // Toolbar views are found in mRootView, while the banner and both grids live in the layout
        // that drawContentLayout inflates into the refresh layout.
        iv_library_gift = mRootView.findViewById(R.id.iv_library_gift);
        iv_library_search = mRootView.findViewById(R.id.iv_library_search);
        iv_library_edit = mRootView.findViewById(R.id.iv_library_edit);
        tv_library_done = mRootView.findViewById(R.id.tv_library_done);
        mRefreshLayout = mRootView.findViewById(R.id.srf_content);
        // Must run before anything below touches rv_home_library, rv_recommend_library or
        // banner_library, because drawableContentView assigns them.
        drawContentLayout(mRefreshLayout);
        initRefreshLayout();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Position 0 takes the full row of three spans when real books exist, and a single span
        // when libraryList holds only one entry, normally the lone "Add Stories" tile. For
        // example, with two books plus the placeholder, item 0 fills a whole row and the rest sit
        // three per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    if (libraryList.size()==1){
                        return 1;
                    }else {
                        return 3;
                    }
                }
                return 1;
            }
        });
        // Seeds the placeholder before the adapter is attached, so an empty shelf still shows the
        // add tile.
        addDefaultItem();
        rv_home_library.setLayoutManager(gridLayoutManager);
        rv_home_library.setHasFixedSize(true);
        rv_home_library.setFocusable(false);
        // Disabled so the grid scrolls together with the enclosing MineScrollView instead of on
        // its own.
        rv_home_library.setNestedScrollingEnabled(false);
        homeLibraryAdapter = new HomeLibraryAdapter(libraryList);
        rv_home_library.setAdapter(homeLibraryAdapter);
        homeLibraryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    // Positions index straight into libraryList, which the adapter shares; the
                    // catch covers a position that no longer exists after a concurrent rebuild.
                    BookCardBean itemsBean = libraryList.get(position);
                    doClickEvent(5, itemsBean);
                } catch (Exception e) {
                    LogUtils.debug("NovelFragment", "onItemChildClick---Exception");
                    e.printStackTrace();
                }
            }
        });
        // A GridLayoutManager held in a LinearLayoutManager variable; it still lays
        // recommendations out three per row.
        LinearLayoutManager recommendLayoutManager = new GridLayoutManager(getContext(), 3);
        recommendLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_recommend_library.setLayoutManager(recommendLayoutManager);
        rv_recommend_library.setHasFixedSize(true);
        rv_recommend_library.setFocusable(false);
        recommendLibraryAdapter = new RecommendLibraryAdapter(recommendList);
        rv_recommend_library.setAdapter(recommendLibraryAdapter);
        recommendLibraryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    HomeSectionBean.SectionTagBean sectionTagBean = recommendList.get(position);
                    // Action 7 needs the tag bean, so the three-argument overload is used with a
                    // null book.
                    doClickEvent(7, null, sectionTagBean);
                } catch (Exception e) {
                    LogUtils.debug("NovelFragment", "onItemChildClick---Exception");
                    e.printStackTrace();
                }
            }
        });
        iv_library_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(1);
            }
        });
        iv_library_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(2);
            }
        });
        iv_library_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(3);
            }
        });
        tv_library_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(6);
            }
        });
        // Runs last because it needs banner_library, which drawContentLayout set earlier in this
        // method.
        userBanner();
    }

    @Override
    protected boolean isSupportRxBus() {
        // Opting in makes the base class deliver Payload events to onRxEvent.
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        showLoadDialog();
        // The gift icon's visibility follows the "sp_open_gift" preference, false when it has
        // never been set.
        if (SpHelper.getBoolean("sp_open_gift", false)) {
            iv_library_gift.setVisibility(View.VISIBLE);
        } else {
            iv_library_gift.setVisibility(View.GONE);
        }
        // When the database holds at least one usable book, the shelf is shown from it and the
        // cache and network paths here are skipped; onViewCreated still starts a network refresh.
        if (useDBLibrary()) {
            return;
        }
        String baseEntityStr = SpHelper.getString("sp_home_library", "");
        // No cached response yet, so the only source left is the server.
        if (TextUtils.isEmpty(baseEntityStr)) {
            Log.d(TAG, "initData baseEntityStr is null");
            asyncRefresh();
            return;
        }
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            // A cached string that no longer parses into HomeSectionBean is treated like a missing
            // cache and falls back to the network.
            HomeSectionBean homeSectionBean = mGson.fromJson(baseEntityStr, HomeSectionBean.class);
            dealData(homeSectionBean);
        } catch (Exception e) {
            Log.d(TAG, "initData baseEntityStr is Exception");
            asyncRefresh();
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("dove_life", "NovelFragmentonViewCreated");
        //异步接口数据
        asyncRefresh();
        getLibraryBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any load dialog still showing and stops the banner before the fragment goes
        // away.
        hideLoadDialog();
        if (banner_library != null) {
            banner_library.destroy();
        }
    }

    /**
     * 构建可滚动的内容布局并添加到刷新控件中
     */
    private void drawContentLayout(SmartRefreshLayout mRefreshLayout) {
        // The inflated content is wrapped in a MineScrollView so the banner and both grids scroll
        // as one page inside the SmartRefreshLayout.
        MineScrollView scrollView = new MineScrollView(mContext);
        LinearLayout.LayoutParams lLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        ViewGroup lay = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_new_novel, null);
        drawableContentView(lay);
        scrollView.addView(lay);//添加ScrollView
        mRefreshLayout.addView(scrollView, lLP);//添加刷新控件
    }

    /**
     * Only looks up views; it must receive the tree inflated from layout_new_novel, since these
     * ids are not searched in mRootView.
     */
    private void drawableContentView(ViewGroup lay) {
        banner_library = lay.findViewById(R.id.banner_library);
        rv_home_library = lay.findViewById(R.id.rv_home_library);
        tv_library_recommend = lay.findViewById(R.id.tv_library_recommend);
        rv_recommend_library = lay.findViewById(R.id.rv_recommend_library);
    }

    private void initRefreshLayout() {
        // Guards the case where srf_content was not found in the root layout.
        if (mRefreshLayout == null) {
            Log.d(TAG, "initRefreshLayout mRefreshLayout is null");
            return;
        }
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mContext);
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
        //不支持加载更多
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh is accepted at most once per 800 ms and never while the shelf is
                // in edit mode. For example, pulls at 1000 ms and 1500 ms leave only the first one
                // reloading, and the second just ends the refresh animation.
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastRefreshTime >= 800 && !getHomeLibraryAdapter().isEditMode()) {
                    //刷新书架数据
                    lastRefreshTime = nowTime;
                    //清除本地缓存
                    SpHelper.putStringChained("sp_home_library", "");
                    asyncRefresh();
                    //刷新banner
                    getLibraryBanner();
                } else {
                    //避免刷新状态无限不停止
                    stopRefreshLayout();
                }
            }
        });
    }

    public void asyncRefresh() {
        // Without a context no request is sent; the refresh indicator is not stopped on this path.
        if (mContext == null) {
            Log.d(TAG, "asyncRefresh mContext is null");
            return;
        }
        // A missing token means nobody is logged in; the request is skipped and the spinner and
        // refresh header are closed.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            //用户未登录
            LogUtils.debug("me", "asyncRefresh--not login");
            hideLoading();
            return;
        }
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks below can touch views and adapters directly.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getBookLibrary(AppConfig.libraryParam))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<HomeSectionBean>() {
                    @Override
                    public void onSuccess(HomeSectionBean baseEntity) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");
                        // A count of 401 in the body is handled as an expired session: the user is
                        // logged out and sent to the login screen with request code 101.
                        if (baseEntity != null && baseEntity.getCount() == 401) {
                            //用户未登录
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                            hideLoading();
                            return;
                        }
                        // A null body clears the cache and falls back to whatever the database
                        // holds.
                        if (baseEntity == null) {
                            //接口数据有异常
                            Log.d(TAG, "library--baseEntity is null");
                            //清除本地缓存
                            SpHelper.putStringChained("sp_home_library", "");
                            useDBLibrary();
                            hideLoading();
                            return;
                        }
                        // The new response is compared with the cached JSON; an exact string match
                        // means nothing changed, so the lists are left alone and only the loading
                        // UI is closed.
                        String baseEntityStr = SpHelper.getString("sp_home_library", "");
                        try {
                            String data = new Gson().toJson(baseEntity);
                            if (data.equals(baseEntityStr)) {
                                hideLoading();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // From here the shelf is rebuilt; the placeholder is dropped and is added
                        // back only further down.
                        libraryList.clear();
                        List<BookCardBean> items = baseEntity.getItems();
                        // Only a non-empty item list is cached, and real books hide the
                        // recommendation section.
                        if (items != null && items.size() > 0) {
                            SpHelper.putStringChained("sp_home_library", new Gson().toJson(baseEntity));
                            libraryList.addAll(items);
                            tv_library_recommend.setVisibility(View.GONE);
                            rv_recommend_library.setVisibility(View.GONE);
                        } else {
                            //返回的书籍列表为空
                            if (homeLibraryAdapter.isEditMode()) {
                                doClickEvent(6);
                            }
                            // When the shelf is empty and tags exist, the response is cached and
                            // shown as recommendations. If both lists are empty, nothing is
                            // cached.
                            if (baseEntity.getTags() != null && baseEntity.getTags().size() > 0) {
                                //显示按标签推荐书籍列表
                                SpHelper.putStringChained("sp_home_library", new Gson().toJson(baseEntity));
                                recommendList.clear();
                                recommendList.addAll(baseEntity.getTags());
                                recommendLibraryAdapter.notifyDataSetChanged();
                                tv_library_recommend.setVisibility(View.VISIBLE);
                                rv_recommend_library.setVisibility(View.VISIBLE);
                            }
                        }
                        // Reconciles the database with the server list. syncDBLibrary clears the
                        // list it is given when it finishes, which is safe here because
                        // libraryList already holds its own copies of the references.
                        syncDBLibrary(items);
                        // When the database now holds books, useDBLibrary rebuilds the shelf from
                        // it. Otherwise the server-filled list is shown, with the placeholder
                        // added here.
                        if (!useDBLibrary()) {
                            addDefaultItem();
                            homeLibraryAdapter.notifyDataSetChanged();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                        useDBLibrary();
                        hideLoading();
                    }
                });
    }

    /**
     * Closes both loading indicators, the dialog and the pull-to-refresh header, and every network
     * path calls it when it finishes.
     */
    private void hideLoading() {
        hideLoadDialog();
        stopRefreshLayout();
    }

    private void stopRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Appends the shared placeholder; callers clear libraryList first, or the tile would appear
     * twice.
     */
    private void addDefaultItem() {
        if (itemDefault == null) {
            itemDefault = new BookCardBean();
            itemDefault.setId("-1");
            itemDefault.setDescription("Add Stories");
        }
        libraryList.add(itemDefault);
    }

    public void deleteLibraryBook() {
        // The adapter collects the ids of books selected in edit mode; with none selected this
        // returns before showing any dialog.
        HashSet<String> deleteList = getHomeLibraryAdapter().getDeleteList();
        if (deleteList.size() <= 0) {
            return;
        }
        showLoadDialog();
        // The request body has the form {"list":["id1","id2"]}, one entry per selected book id.
        JsonObject jsonObject = new JsonObject();
        try {
            JsonArray jsonArray = new JsonArray();
            for (String bookId : deleteList) {
                jsonArray.add(bookId);
            }
            jsonObject.add("list", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("deleteLibraryBook", "---------jsonObject Exception");
        }
        Log.i("dove_data", "jsonObject--" + jsonObject.toString());
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().removeBookLibrary(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SureResponse>() {
                    @Override
                    public void onSuccess(SureResponse baseEntity) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");
                        // SureResponse reports an expired session through getCode() rather than
                        // getCount(). Edit mode is closed before logging out.
                        if (baseEntity != null && baseEntity.getCode() == 401) {
                            //用户未登录
                            doClickEvent(6);
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                            hideLoading();
                            return;
                        }
                        // On success the selected ids are removed from the local database, the
                        // selection is emptied, and the cached JSON is cleared so the following
                        // asyncRefresh cannot stop early on an equal response.
                        if (baseEntity != null && baseEntity.isSuccess()) {
                            Log.d(TAG, "library--baseEntity is null");
                            // Iterates the same HashSet the adapter keeps; it is cleared only
                            // after the loop, so every id is deleted first.
                            for (String bookId : deleteList) {
                                BookDbHelper.getInstance().deleteBook(bookId);
                            }
                            getHomeLibraryAdapter().getDeleteList().clear();
                            //清除本地缓存
                            SpHelper.putStringChained("sp_home_library", "");
                            EventBus.getDefault().post(new Payload("show_library_delete", 0));
                            // Redraws the shelf from the trimmed database right away, then
                            // confirms it with the server.
                            useDBLibrary();
                            asyncRefresh();
                        } else {
                            ToastUtils.show(mContext, "Removal failed, please try again");
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                        ToastUtils.show(mContext, "Removal failed, please check the network and try again");
                        hideLoading();
                    }
                });
    }

    /**
     * Rebuilds the shelf from database rows and returns true only when at least one usable row was
     * found. An empty or null result returns false without touching libraryList.
     */
    public boolean useDBLibrary() {
        List<CollBookBean> collBookBeanList = BookDbHelper.getInstance().getAllBooks();
        if (collBookBeanList == null || collBookBeanList.size() <= 0) {
            return false;
        }
        libraryList.clear();
        for (CollBookBean collBookBean : collBookBeanList) {
            // Rows without an id are skipped, since ids drive clicks, deletion and sync.
            if (collBookBean == null || TextUtils.isEmpty(collBookBean.get_id())) {
                continue;
            }
            try {
                BookCardBean bookCardBean = new BookCardBean();
                bookCardBean.setId(collBookBean.get_id());
                bookCardBean.setDescription(collBookBean.getTitle());
                bookCardBean.setCover(collBookBean.getLastChapter());
                // The database fields are copied into the card fields exactly as written here. The
                // read position is stored 0-based and shown 1-based: a stored readChapter of 4
                // becomes subtitle "5".
                bookCardBean.setSpanSize(collBookBean.getChaptersCount());
                bookCardBean.setSubtitle(String.valueOf(collBookBean.getReadChapter() + 1));
                bookCardBean.setAuthor(collBookBean.getCover());
                bookCardBean.setSelected(collBookBean.getIsRecommend());
                bookCardBean.setExpanded(collBookBean.getIsUpdate());
                libraryList.add(bookCardBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With real books, the recommendation section is hidden, the placeholder is appended and
        // the loading UI is closed.
        if (libraryList.size() > 0) {
            tv_library_recommend.setVisibility(View.GONE);
            rv_recommend_library.setVisibility(View.GONE);
            addDefaultItem();
            homeLibraryAdapter.notifyDataSetChanged();
            hideLoading();
            return true;
        } else {
            // Every row was skipped here; the placeholder is still appended, but false is returned
            // so callers fall back to other sources.
            addDefaultItem();
            return false;
        }
    }

    /**
     * Makes the database match the server shelf. Server books already in the database are updated,
     * database books missing from the server are deleted unless marked local, and new server books
     * are inserted. For example, with server {A,B,C} and database {A, D non-local, E local}: A is
     * updated, D deleted, E kept, then B and C are added.
     */
    private void syncDBLibrary(List<BookCardBean> itemsList) {
        try {
            // A null server list is treated as empty, so a logged-in user whose shelf is empty on
            // the server gets every non-local database book removed.
            if (itemsList == null) {
                itemsList = new ArrayList<>();
            }
            int itemsListCount = itemsList.size();
            List<CollBookBean> collBookBeanList = BookDbHelper.getInstance().getAllBooks();
            if (collBookBeanList == null && itemsListCount <= 0) {
                return;
            }
            // Nothing to reconcile when both the database and the server list are empty.
            if (collBookBeanList.size() <= 0 && itemsListCount <= 0) {
                return;
            }
            HashSet<String> webData = new HashSet<>();
            HashMap<String, BookCardBean> webMap = new HashMap<>();
            for (BookCardBean items : itemsList) {
                // Placeholder and id-less entries are never written to the database.
                if (items == null || TextUtils.isEmpty(items.getId()) || "-1".equals(items.getId())) {
                    continue;
                }
                webData.add(items.getId());
                webMap.put(items.getId(), items);
            }
            HashSet<String> syncData = new HashSet<>();
            for (CollBookBean collBookBean : collBookBeanList) {
                if (collBookBean == null) {
                    continue;
                }
                // syncData records every server id that already had a row, so those ids are not
                // inserted a second time below.
                if (webData.contains(collBookBean.get_id())) {
                    syncData.add(collBookBean.get_id());
                    BookCardBean items = webMap.get(collBookBean.get_id());
                    addDbLibrary(collBookBean, items);
                    continue;
                }
                if (!collBookBean.isLocal()) {
                    //数据库中本地书籍无需删除
                    BookDbHelper.getInstance().deleteBook(collBookBean.get_id());
                }
            }
            // When every server id matched an existing row, there is nothing to insert.
            if (webData.size() == syncData.size()) {
                return;
            }
            for (BookCardBean items : itemsList) {
                if (items == null || TextUtils.isEmpty(items.getId()) || "-1".equals(items.getId()) || syncData.contains(items.getId())) {
                    continue;
                }
                // A fresh CollBookBean gets all of its fields from the server item inside
                // addDbLibrary and is saved there.
                CollBookBean collBookBean = new CollBookBean();
                addDbLibrary(collBookBean, items);
            }
            webMap.clear();
            syncData.clear();
            webData.clear();
            // Clears the caller's list as well, which in asyncRefresh is the response's own item
            // list.
            itemsList.clear();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("dove", "syncDBLibrary---Exception");
        }
    }

    /**
     * Copies server fields onto a database row and saves only when at least one field actually
     * changed, so unchanged books cost no write. Empty server strings never overwrite stored
     * values.
     */
    private void addDbLibrary(CollBookBean collBookBean, BookCardBean items) {
        if (items == null || collBookBean == null) {
            Log.i("dove", "addDbLibrary item or collBookBean is null");
            return;
        }
        // The id is always set, which matters for new rows built in syncDBLibrary.
        collBookBean.set_id(items.getId());
        boolean needSave = false;
        if (!TextUtils.isEmpty(items.getBookCover()) && !items.getBookCover().equals(collBookBean.getCover())) {
            collBookBean.setCover(items.getBookCover());
            needSave = true;
        }
        if (!TextUtils.isEmpty(items.getBookTitle()) && !items.getBookTitle().equals(collBookBean.getTitle())) {
            collBookBean.setTitle(items.getBookTitle());
            needSave = true;
        }
        if (!TextUtils.isEmpty(items.getLastChapter()) && !items.getLastChapter().equals(collBookBean.getLastChapter())) {
            collBookBean.setLastChapter(items.getLastChapter());
            needSave = true;
        }
        if (!TextUtils.isEmpty(items.getReadChapter())) {
            try {
                // The server sends a 1-based chapter string and the database keeps it 0-based: "5"
                // is stored as 4. A non-numeric value leaves the stored position as it was.
                int number = Integer.valueOf(items.getReadChapter()) - 1;
                if (collBookBean.getReadChapter() != number) {
                    collBookBean.setReadChapter(number);
                    needSave = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Chapter count and the recommend flag are always taken from the server, even when zero or
        // false.
        if (items.getChaptersCount() != collBookBean.getChaptersCount()) {
            collBookBean.setChaptersCount(items.getChaptersCount());
            needSave = true;
        }
        // Both booleans are turned into 0 or 1 before comparing.
        if (getIntByBoolean(items.getIsRecommend()) != getIntByBoolean(collBookBean.getIsRecommend())) {
            collBookBean.setIsRecommend(items.getIsRecommend());
            needSave = true;
        }
        // The update flag is copied only when the server's updated string differs from the stored
        // one, so the two change together.
        if (!TextUtils.isEmpty(items.getUpdated()) && !items.getUpdated().equals(collBookBean.getUpdated())) {
            collBookBean.setUpdated(items.getUpdated());
            collBookBean.setIsUpdate(items.getIsUpdate());
            needSave = true;
        }
        if (needSave) {
            BookDbHelper.getInstance().saveBook(collBookBean);
        }
    }

    private int getIntByBoolean(boolean isFlag) {
        return isFlag?1:0;
    }

    protected void getLibraryBanner() {
        // Fetches banner entries for section "2" as a raw body and parses it by hand with fastjson
        // instead of a typed bean.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getBanner("2"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody baseEntity) {
                        ItemsContainerBean itemsContainer = null;
                        try {
                            // The body stream can be read only once, so the text is kept in
                            // msgData for parsing.
                            String msgData = baseEntity.string();
                            Log.d("getHomeBanner", "---------------》》 请求成功=>" + msgData);
                            if (msgData != null) {
                                JSONObject jsonObject = JSON.parseObject(msgData);
                                if (jsonObject != null) {
                                    itemsContainer = new ItemsContainerBean();
                                    JSONArray items = jsonObject.getJSONArray("items");
                                    if (items != null && items.size() > 0) {
                                        List<ItemsContainerBean.ItemsBean> itemsBeans = new ArrayList<>();
                                        itemsContainer.setItems(itemsBeans);
                                        for (int i = 0; i < items.size(); i++) {
                                            JSONObject itemsObj = JSON.parseObject(items.get(i).toString());
                                            ItemsContainerBean.ItemsBean itemsBean = new ItemsContainerBean.ItemsBean();
                                            // Server keys are mapped onto ItemsBean fields as
                                            // written: book_cover into subtitle and localUrl into
                                            // remark. A missing display_section or jump_type
                                            // defaults to 1.
                                            itemsBean.setSubtitle(itemsObj.getString("book_cover"));
                                            itemsBean.setBookId(itemsObj.getString("book_id"));
                                            itemsBean.setLink(itemsObj.getString("link"));
                                            itemsBean.setCover(itemsObj.getString("cover"));
                                            itemsBean.setDisplaySection(itemsObj.getInteger("display_section") == null ? 1 : itemsObj.getInteger("display_section"));
                                            itemsBean.setJumpType(itemsObj.getInteger("jump_type") == null ? 1 : itemsObj.getInteger("jump_type"));
                                            itemsBean.setRemark(itemsObj.getString("localUrl"));
                                            itemsBean.setDescription(itemsObj.getString("description"));
                                            itemsBean.setTitle(itemsObj.getString("title"));
                                            itemsBeans.add(itemsBean);
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // No usable entries clears the banner cache, empties the adapter and hides
                        // the banner.
                        if (itemsContainer == null || itemsContainer.getItems() == null || itemsContainer.getItems().isEmpty()) {
                            //接口数据有异常
                            Log.d(TAG, "library--baseEntity is null");
                            //清除本地缓存
                            SpHelper.putStringChained("sp_banner_library", "");
                            bannerList.clear();
                            myBannerAdapter.setDatas(bannerList);
                            myBannerAdapter.notifyDataSetChanged();
                            banner_library.setVisibility(View.GONE);
                            return;
                        }
                        String baseEntityStr = SpHelper.getString("sp_banner_library", "");
                        String data = "";
                        try {
                            data = new Gson().toJson(itemsContainer);
                            // Equal to the cached JSON means userBanner already shows these
                            // entries, so the adapter is not reloaded.
                            if (data.equals(baseEntityStr)) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        // Cached before the adapter update, so the next screen start can show
                        // these entries straight away through userBanner.
                        SpHelper.putStringChained("sp_banner_library", data);
                        bannerList.clear();
                        bannerList.addAll(itemsContainer.getItems());
                        myBannerAdapter.setDatas(bannerList);
                        myBannerAdapter.notifyDataSetChanged();
                        banner_library.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                    }
                });
    }

    /**
     * 配置banner
     */
    private void userBanner() {
        // Fills bannerList from the cached JSON before the adapter is created, so a known banner
        // is visible before any network response. A cache that is empty or fails to parse leaves
        // the banner's visibility as set in the layout.
        String baseEntityStr = SpHelper.getString("sp_banner_library", "");
        if (!TextUtils.isEmpty(baseEntityStr)) {
            try {
                if (mGson == null) {
                    mGson = new Gson();
                }
                ItemsContainerBean baseEntity = mGson.fromJson(baseEntityStr, ItemsContainerBean.class);
                if (baseEntity == null || baseEntity.getItems() == null || baseEntity.getItems().isEmpty()) {
                    banner_library.setVisibility(View.GONE);
                } else {
                    bannerList.clear();
                    bannerList.addAll(baseEntity.getItems());
                    banner_library.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter is created here unconditionally; getLibraryBanner uses myBannerAdapter, so
        // it must not run before this method.
        myBannerAdapter = new MyBannerAdapter(bannerList, 1);
        banner_library.setAdapter(myBannerAdapter).setIndicator(new CircleIndicator(getContext()));
        // The banner auto-advances every 6000 ms with a 100 ms page transition.
        banner_library.setLoopTime(6000);
        banner_library.setScrollTime(100);
        myBannerAdapter.setOnBannerListener(new OnBannerListener<ItemsContainerBean.ItemsBean>() {
            @Override
            public void OnBannerClick(ItemsContainerBean.ItemsBean data, int position) {
                // The click is passed on with the clicked ItemsBean, whose jump fields were filled
                // in getLibraryBanner.
                BannerUtils.jumpTo(data, mActivity);
            }
        });
    }

    /**
     * Creates the adapter on demand over the shared libraryList, so callers can reach it even
     * before initView.
     */
    public HomeLibraryAdapter getHomeLibraryAdapter() {
        if (homeLibraryAdapter == null) {
            homeLibraryAdapter = new HomeLibraryAdapter(libraryList);
        }
        return homeLibraryAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("dove_life", "NovelFragmentonDestroyView");
    }

    @Override
    protected void errorReload() {
        super.errorReload();
        // Reloading after an error re-runs initData through action 4, which is subject to the
        // click debounce.
        doClickEvent(4);
    }

    @Override
    public void onRxEvent(Payload mPayload) {
        // Payload names select the action; any name not listed here goes to the base class.
        switch (mPayload.getName()) {
            case "login_novel_success":
                //登录成功刷新页面
                Log.d(TAG, "RX_NOVEL_LOGIN_SUCCESS");
                asyncRefresh();
                break;
            // Shows database books at once, then reloads from the server.
            case "refresh_library":
                useDBLibrary();
                asyncRefresh();
                break;
            case "refresh_db_library":
                useDBLibrary();
                break;
            // Sent from elsewhere when the user confirms deletion of the books selected in edit
            // mode.
            case "refresh_delete_library":
                deleteLibraryBook();
                break;
            case "refresh_home_gift":
                if (iv_library_gift != null) {
                    // Uses the first payload element as a string; a non-empty value shows the gift
                    // icon and an empty one hides it.
                    String jsonData = mPayload.getData()[0].toString();
                    if (!TextUtils.isEmpty(jsonData)) {
                        iv_library_gift.setVisibility(View.VISIBLE);
                    } else {
                        iv_library_gift.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                super.onRxEvent(mPayload);
                break;
        }
    }

    /**
     * The shorter overloads pass null for the book and tag, which actions 5 and 7 turn away.
     */
    private void doClickEvent(int action) {
        doClickEvent(action, null);
    }

    private void doClickEvent(int action, BookCardBean itemsBean) {
        doClickEvent(action, itemsBean, null);
    }

    private void doClickEvent(int action, BookCardBean itemsBean, HomeSectionBean.SectionTagBean sectionTagBean) {
        // Any action within 1000 ms of the last accepted one is dropped, whether it came from a
        // tap or from code such as asyncRefresh.
        if ((System.currentTimeMillis() - clickTime) < 1000) {
            return;
        }
        clickTime = System.currentTimeMillis();
        switch (action) {
            case 1:
                String link = AppConfig.webUrl + "/voucher/earn-records";
                RouterUtils.gotoWebPage(mActivity, link, "Push");
                break;
            case 2:
                RouterUtils.gotoSearch(mActivity);
                break;
            case 3:
                // Edit mode needs at least one real book: a shelf holding only the "-1" tile, or
                // nothing, shows a toast instead.
                if (libraryList.size()==1&&"-1".equals(libraryList.get(0).getId())){
                    ToastUtils.show(mContext,"Please add books");
                    return;
                }
                if (libraryList.size() < 1) {
                    ToastUtils.show(mContext,"Please add books");
                    return;
                }
                // Entering edit mode swaps the toolbar icons for the Done label and tells
                // listeners to show the delete control.
                iv_library_gift.setVisibility(View.GONE);
                iv_library_search.setVisibility(View.GONE);
                iv_library_edit.setVisibility(View.GONE);
                tv_library_done.setVisibility(View.VISIBLE);
                homeLibraryAdapter.setEditMode(true);
                homeLibraryAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new Payload("show_library_delete", 0));
                break;
            case 4:
                initData();
                break;
            case 5:
                if (itemsBean == null) {
                    return;
                }
                // Book taps are ignored in edit mode, where the adapter handles selection.
                if (homeLibraryAdapter.isEditMode()) {
                    return;
                }
                // The placeholder tile opens the discover screen; a real book opens the reader at
                // its recorded chapter.
                if ("-1".equals(itemsBean.getId())) {
                    EventBus.getDefault().post(new Payload("jump_discover"));
                } else {
                    ReadUtils.startReadWithChapter(mActivity, itemsBean.getId(), itemsBean.getReadChapter(), itemsBean.getBookTitle(), itemsBean.getBookCover());
                }
                break;
            case 6:
                // Leaving edit mode restores the icons, showing the gift icon only when
                // "sp_open_gift" is set, and tells listeners to hide the delete control.
                if (SpHelper.getBoolean("sp_open_gift", false)) {
                    iv_library_gift.setVisibility(View.VISIBLE);
                }
                iv_library_search.setVisibility(View.VISIBLE);
                tv_library_done.setVisibility(View.GONE);
                iv_library_edit.setVisibility(View.VISIBLE);
                homeLibraryAdapter.setEditMode(false);
                homeLibraryAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new Payload("hide_library_delete"));
                break;
            case 7:
                if (sectionTagBean == null) {
                    return;
                }
                if (homeLibraryAdapter.isEditMode()) {
                    return;
                }
                // Recommendation taps open the book detail page by book id, and are also ignored
                // during edit mode.
                RouterUtils.gotoBookDetails(mActivity, sectionTagBean.getBookId());
                break;
        }
    }

    /**
     * Shows a HomeSectionBean read from the cache. Items fill the shelf with the placeholder
     * appended; otherwise tags fill the recommendation grid. When both are empty, the current
     * lists stay as they are.
     */
    private void dealData(HomeSectionBean baseEntity) {
        if (baseEntity == null) {
            //接口数据有异常
            hideLoading();
            Log.d(TAG, "library-- is null");
            return;
        }
        List<BookCardBean> items = baseEntity.getItems();
        if (baseEntity.getItems() != null && baseEntity.getItems().size() > 0) {
            libraryList.clear();
            libraryList.addAll(items);
            addDefaultItem();
            homeLibraryAdapter.notifyDataSetChanged();
            tv_library_recommend.setVisibility(View.GONE);
            rv_recommend_library.setVisibility(View.GONE);
        } else if (baseEntity.getTags() != null && baseEntity.getTags().size() > 0) {
            recommendList.clear();
            recommendList.addAll(baseEntity.getTags());
            recommendLibraryAdapter.notifyDataSetChanged();
            tv_library_recommend.setVisibility(View.VISIBLE);
            rv_recommend_library.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }
}
