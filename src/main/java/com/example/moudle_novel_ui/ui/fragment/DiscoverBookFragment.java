/*
 * Builds the book discovery screen: a pull-to-refresh list whose content comes from a home-books
 * request and a banner request, both parsed by hand from raw JSON. The home response is split into
 * blocks that go into booksmap, keyed by block title. fillCategory then pulls named blocks out of
 * that map into HomeCategoryBean objects on a HomeBooksNewResponse, which is cached and handed to
 * MainFragmentRecycleAdapter. Banner items go to the same adapter separately. A first load runs
 * from initData, and later loads run from the refresh listener, which is throttled to one request
 * pair per ten seconds. goH5 routes taps to web pages or book details.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.baseui.ui.MyBaseFragment;
import com.example.lib_common_moudle.executor.TaskRunner;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.ui.recyclerview.BetterGesturesRecyclerView;
import com.example.lib_db_moudle.bean.BooksBean;
import com.example.lib_db_moudle.bean.DiscountBean;
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;
import com.example.lib_db_moudle.bean.HomeCategoryBean;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.example.moudle_novel_ui.ui.adapter.MainFragmentRecycleAdapter;
import com.google.gson.Gson;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class DiscoverBookFragment extends MyBaseFragment {
    private static final String TAG="DiscoverBookFragment";
    protected ViewGroup mRootViewGroup;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView. getHomeBanner's callback scrolls it, so initView must run before any
     * banner response arrives.
     */
    private BetterGesturesRecyclerView rv_home_book;
    private MainFragmentRecycleAdapter homeAdapter;
    /**
     * Holds the blocks of the last successful home response, keyed by each block's "title". When
     * two blocks share a title, the later one replaces the earlier one. asyncRefresh fills it and
     * fillCategory reads it, so it must be filled before any fillCategory call.
     */
    Map<String, JSONObject> booksmap=new HashMap<>();
    private Gson mGson;
    /**
     * Time of the last accepted pull-to-refresh, in milliseconds. It starts at 0, so the first
     * refresh is never throttled.
     */
    private long refreshTime;
    /**
     * Time of the last accepted goH5 call, used to drop repeated taps within 900 ms.
     */
    private long clickTime;




    /**
     * Fetches the home book blocks, builds one HomeBooksNewResponse and passes it to dealData.
     * Both callbacks run on the main thread because of observeOn, so they can touch views
     * directly.
     */
    private void asyncRefresh() {
        RetrofitClient.applySchedulers(
                RetrofitClient.getNovelApi().getHomeNewBooks(AppConfig.homeBooksParam, 15))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        Log.d("getHomeNewBooks","---------------》》 请求失败=>");
                        // The stored string only picks the view state here. An empty value shows
                        // the error view, and a non-empty one just hides the loader. The stored
                        // content itself is not rendered in this method.
                        String jsonStr = SpHelper.getString("sp_home_book", "");
                        if (TextUtils.isEmpty(jsonStr)) {
                            showLoadErrorView(10001);
                            stopRefreshLayout();
                        }else {
                            hideLoadView();
                            stopRefreshLayout();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody baseEntity) {
                        // Only IOException from reading the body is caught and sent to onFailure.
                        // The parse below assumes the response has a "data" object holding a
                        // "list" array.
                        try {
                            String json = baseEntity.string();
                            Log.d("getHomeNewBooks","---------------》》 请求成功=>"+json);
                            // temp is always built and passed to dealData, even when no block
                            // matches any category. Categories with no matching block stay as
                            // empty beans.
                            HomeBooksNewResponse temp = new HomeBooksNewResponse();
                            HomeCategoryBean tranding_Now=new HomeCategoryBean();
                            HomeCategoryBean best_Novels=new HomeCategoryBean();
                            HomeCategoryBean new_arrival=new HomeCategoryBean();

                            HomeCategoryBean limited_free=new HomeCategoryBean();
                            HomeCategoryBean daily_updates=new HomeCategoryBean();
                            HomeCategoryBean editor_picks=new HomeCategoryBean();
                            HomeCategoryBean top_romance=new HomeCategoryBean();

                            HomeCategoryBean love_ceo=new HomeCategoryBean();
                            HomeCategoryBean lgbtq=new HomeCategoryBean();
                            HomeCategoryBean readers_choice=new HomeCategoryBean();
                            HomeCategoryBean romance_best=new HomeCategoryBean();

                            HomeCategoryBean completed=new HomeCategoryBean();
                            HomeCategoryBean new_release=new HomeCategoryBean();
                            HomeCategoryBean latest_reading=new HomeCategoryBean();
                            HomeCategoryBean newcomers_best=new HomeCategoryBean();

                            HomeCategoryBean risingstar=new HomeCategoryBean();
                            HomeCategoryBean short_stories=new HomeCategoryBean();
                            HomeCategoryBean completed_stories=new HomeCategoryBean();
                            HomeCategoryBean hot_Werewolf=new HomeCategoryBean();

                            JSONObject json_data = JSON.parseObject(json);
                            JSONArray blocks_array = json_data.getJSONObject("data").getJSONArray("list");

                            // The map is cleared only when the new list has entries. An empty or
                            // missing list leaves the previous response's blocks in place, and
                            // they are reused below.
                            if (blocks_array != null && blocks_array.size() > 0) {
                                booksmap.clear();
                            for (int i=0;i<blocks_array.size();i++){
                                JSONObject block_json = JSON.parseObject(blocks_array.get(i).toString());
                                if (block_json!=null){
                                JSONArray skip_array = block_json.getJSONArray("skipChannel");
                                // This is a substring test on the serialized skipChannel array.
                                // Any element whose text contains "1002" drops the block, not only
                                // an exact match. A block with no skipChannel is kept.
                                if (skip_array == null || !skip_array.toJSONString().contains("1002")) {
                                    booksmap.put(block_json.getString("title"),block_json);
                                }
                                }}
                            }
                            Log.d("getHomeNewBooks","bookmap:"+booksmap.size());
                            // Each key must equal a block's title exactly, including case. The
                            // keys mix display titles such as "Trending Now" with camel-case keys
                            // such as "readersChoice". Each bean is set on temp whether or not
                            // fillCategory found its block.
                            fillCategory(temp,"Trending Now",tranding_Now,json_data);temp.setTrendingNow(tranding_Now);
                            fillCategory(temp,"Best Novels",best_Novels,json_data);temp.setBestNovels(best_Novels);
                            fillCategory(temp,"New Arrivals",new_arrival,json_data);temp.setNewArrival(new_arrival);

                            fillCategory(temp,"Limited Free",limited_free,json_data);temp.setLimitedFree(limited_free);
                            fillCategory(temp,"Daily Updates",daily_updates,json_data);temp.setDailyUpdates(daily_updates);
                            fillCategory(temp,"Editor's Picks",editor_picks,json_data);temp.setEditorPicks(editor_picks);

                            fillCategory(temp,"Top Romance",top_romance,json_data);temp.setTopRomance(top_romance);
                            fillCategory(temp,"Love with CEOs",love_ceo,json_data);temp.setLoveCEO(love_ceo);
                            fillCategory(temp,"lgbtq",lgbtq,json_data);temp.setLgbtq(lgbtq);

                            fillCategory(temp,"readersChoice",readers_choice,json_data);temp.setReadersChoice(readers_choice);
                            fillCategory(temp,"romanceBest",romance_best,json_data);temp.setRomanceBest(romance_best);
                            fillCategory(temp,"completed",completed,json_data);temp.setCompleted(completed);

                            fillCategory(temp,"newReleases",new_release,json_data);temp.setNewReleases(new_release);
                            fillCategory(temp,"latestReading",latest_reading,json_data);temp.setLatestReading(latest_reading);
                            fillCategory(temp,"newcomersBest",newcomers_best,json_data);temp.setNewcomersBest(newcomers_best);

                            fillCategory(temp,"risingStar",risingstar,json_data);temp.setRisingStar(risingstar);
                            fillCategory(temp,"shortStories",short_stories,json_data);temp.setShortStories(short_stories);
                            fillCategory(temp,"Completed Stories",completed_stories,json_data);temp.setCompletedStories(completed_stories);

                            fillCategory(temp,"Hot Werewolf",hot_Werewolf,json_data);temp.setHotWerewolf(hot_Werewolf);

                            // Popular tags are read from a block titled "popularTags", using that
                            // block's own "list" array.
                            JSONArray popularTags=booksmap.get("popularTags")==null?null:booksmap.get("popularTags").getJSONArray("list");
                            if (popularTags != null && popularTags.size() > 0) {
                                List<HomeBooksNewResponse.PopularTagsBean> tempBean = new ArrayList<>();
                            for (int i=0;i<popularTags.size();i++){
                                JSONObject block_json = JSON.parseObject(popularTags.get(i).toString());
                                HomeBooksNewResponse.PopularTagsBean bean = new HomeBooksNewResponse.PopularTagsBean();
                                // A missing "hot" field becomes false rather than a null unboxing.
                                bean.setHot(block_json.getBoolean("hot")==null?false:block_json.getBoolean("hot"));
                                bean.setName(block_json.getString("name"));
                                bean.setUrl(block_json.getString("url"));
                                tempBean.add(bean);
                            }
                            temp.setPopularTags(tempBean);
                            }
                            // The discount is mapped straight from data.discount, so it does not
                            // depend on booksmap.
                            temp.setDiscount(json_data.getJSONObject("data").getObject("discount", DiscountBean.class));
                            Log.d("getHomeNewBooks","temp:"+temp.toString());


                            // The top romance list is split: first 6 go to Best Novels, next 3 to New Arrivals, next 6 stay
                            HomeCategoryBean topRomance=temp.getTopRomance();
                            // temp.setTopRomance was always called above, so this bean is
                            // non-null. The split below runs only when the top romance block had
                            // books.
                            if (topRomance!=null){
                            List<BooksBean> topRomance_List = topRomance.getList();
                            if (topRomance_List != null && topRomance_List.size() > 0) {
                                List<BooksBean> bestNovels_list=new ArrayList<>();
                                List<BooksBean> newarrival_list=new ArrayList<>();
                                List<BooksBean> topromance_list=new ArrayList<>();

                                // Worked example: with 12 books, indices 0 to 5 go to Best Novels,
                                // 6 to 8 to New Arrivals, and 9 to 11 stay in Top Romance. Any
                                // books from index 15 on are dropped.
                                for (int i=0;i<topRomance_List.size();i++){
                                    BooksBean bean=topRomance_List.get(i);
                                    if (0<=i&&i<6){
                                        bestNovels_list.add(bean);
                                    }
                                    if (6<=i&&i<9){
                                        newarrival_list.add(bean);
                                    }
                                    if (9<=i&&i<15){
                                        topromance_list.add(bean);
                                    }
                                }
                                temp.getTopRomance().setList(topromance_list);

                                // This replaces whatever fillCategory loaded from the Best Novels
                                // block. It also fixes the title and clears the URL, so those two
                                // sections come only from the top romance list.
                                temp.getBestNovels().setList(bestNovels_list);
                                temp.getBestNovels().setTitle("Best Novels");
                                temp.getBestNovels().setUrl("");
                                temp.getNewArrival().setList(newarrival_list);
                                temp.getNewArrival().setTitle("New Arrivals");
                                temp.getNewArrival().setUrl("");
                            }
                            }



                            dealData(temp);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure();
                        }

                    }
                });
    }

    /**
     * Copies one block from booksmap into homeCategoryBean: title, url, and one BooksBean per
     * entry in the block's "list". A missing key returns without touching the bean. An empty or
     * absent list leaves the bean's list unset, not empty. The temp and top_json_data arguments
     * are not read here.
     */
    private void fillCategory(HomeBooksNewResponse temp,String key,HomeCategoryBean homeCategoryBean,JSONObject top_json_data){
        JSONObject block_json = this.booksmap.get(key);
        if (block_json == null) {
            return;
        }
        String title = block_json.getString("title");
        String url = block_json.getString("url");
        homeCategoryBean.setTitle(title);
        homeCategoryBean.setUrl(url);
        JSONArray books_array = block_json.getJSONArray("list");
            if (books_array != null && books_array.size() > 0) {
                List<BooksBean> temp_list=new ArrayList<>();
                for (int i=0;i<books_array.size();i++){
                    // Each entry is re-parsed from its string form, so every element must be a
                    // JSON object. Missing numeric fields come back as 0 through getIntValue and
                    // getLongValue.
                    JSONObject json_data = JSON.parseObject(books_array.get(i).toString());
                    BooksBean book=new BooksBean();

                    String category = json_data.getString("category");
                    int flag = json_data.getIntValue("flag");
                    String ftag = json_data.getString("ftag");
                    String cover = json_data.getString("cover");
                    String book_title = json_data.getString("title");
                    String last_update_time = json_data.getString("last_update_time");
                    long view_count = json_data.getLongValue("view_count");
                    String description = json_data.getString("description");
                    String book_id = json_data.getString("book_id");
                    String author_name = json_data.getString("author_name");

                    book.setCategory(category);
                    book.setFlag(flag);
                    book.setFtag(ftag);
                    book.setCover(cover);
                    book.setTitle(book_title);
                    book.setLastUpdateTime(last_update_time);
                    book.setViewCount(view_count);
                    book.setDescription(description);
                    book.setBookId(book_id);
                    book.setAuthorName(author_name);

                    temp_list.add(book);
                }
                homeCategoryBean.setList(temp_list);
            }
    }


    /**
     * Requests banner items and pushes them to the adapter. It runs independently of asyncRefresh,
     * so banner and books can arrive in either order.
     */
    private void getHomeBanner() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                RetrofitClient.applySchedulers(
                        RetrofitClient.getNovelApi().getBanner("1"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<ResponseBody>() {
                            @Override
                            public void onFailure() {
                                Log.d("getHomeBanner","---------------》》 请求失败=>");
                            }

                            @Override
                            public void onSuccess(ResponseBody baseEntity) {
                                // temp stays null only when reading or parsing fails. A parsed
                                // response without "items" still gives a non-null container whose
                                // item list is null, and that null list is passed to updateBanner.
                                ItemsContainerBean temp=null;
                                try {
                                    String json = baseEntity.string();
                                    Log.d("getHomeBanner","---------------》》 请求成功=>"+json);

                                    if (json != null) {
                                        JSONObject json_data = JSON.parseObject(json);
                                        if (json_data != null) {
                                            temp=new ItemsContainerBean();
                                            JSONArray items_array = json_data.getJSONArray("items");
                                            if (items_array != null && items_array.size() > 0) {
                                                List<ItemsContainerBean.ItemsBean> temp_list=new ArrayList<>();
                                                temp.setItems(temp_list);
                                                for (int i=0;i<items_array.size();i++){
                                                    JSONObject banner_obj = JSON.parseObject(items_array.get(i).toString());
                                                    ItemsContainerBean.ItemsBean items =new ItemsContainerBean.ItemsBean();
                                                    // Field mapping as the server sends it: "book_cover"
                                                    // goes into subtitle and "localUrl" into remark.
                                                    items.setSubtitle(banner_obj.getString("book_cover"));
                                                    items.setBookId(banner_obj.getString("book_id"));
                                                    items.setLink(banner_obj.getString("link"));
                                                    items.setCover(banner_obj.getString("cover"));
                                                    // A missing display_section or jump_type defaults to
                                                    // 1.
                                                    items.setDisplaySection(banner_obj.getInteger("display_section")==null?1:banner_obj.getInteger("display_section"));
                                                    items.setJumpType(banner_obj.getInteger("jump_type")==null?1:banner_obj.getInteger("jump_type"));
                                                    items.setRemark(banner_obj.getString("localUrl"));
                                                    items.setDescription(banner_obj.getString("description"));
                                                    items.setTitle(banner_obj.getString("title"));
                                                    temp_list.add(items);
                                                }
                                            }
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                if (temp == null) {
                                    Log.d(TAG,"getHomeBanner--baseEntity is null");
                                    return;
                                }
                                List<ItemsContainerBean.ItemsBean> items = temp.getItems();
                                homeAdapter.updateBanner(items);
                                // The list jumps back to the top only when it is already at the
                                // top and idle. New banner content then shows in full without
                                // pulling a user away from where they scrolled.
                                if (!rv_home_book.canScrollVertically(-1) &&
                                        rv_home_book.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                    Log.d("dove_banner", "getHomeBanner--scrollToPosition");
                                    rv_home_book.scrollToPosition(0);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused, so view lookups in initView find the same views
        // after the fragment view is recreated.
        if (mRootViewGroup == null) {
            mRootViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_discoverbook_layout, null);
        }
        return mRootViewGroup;
    }

    @Override
    public void initData() {
        super.initData();
        // The loading view is shown before the first request, and dealData or onFailure later
        // hides it or swaps it for the error view.
        showLoadView();
        showHomeBook();
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = mRootViewGroup.findViewById(R.id.srf_content);
        rv_home_book = mRootViewGroup.findViewById(R.id.rv_home_book);
        // initRefreshLayout needs mRefreshLayout, so the findViewById above must come first.
        initRefreshLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_home_book.setLayoutManager(linearLayoutManager);
        // The adapter gets the host activity, presumably for navigation from item clicks.
        homeAdapter = new MainFragmentRecycleAdapter(mActivity);
        rv_home_book.setAdapter(homeAdapter);
    }


    /**
     * Sets up pull-to-refresh without load-more. A refresh within 10 seconds of the last accepted
     * one is closed at once. For example, a pull 4000 ms after refreshTime is rejected, while one
     * 10000 ms or more after it starts new book and banner requests.
     */
    private void initRefreshLayout() {
        if (mRefreshLayout == null) {
            Log.d(TAG,"initRefreshLayout mRefreshLayout is null");
            return;
        }
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (System.currentTimeMillis() - refreshTime < 10000L) {
                    stopRefreshLayout();
                    return;
                }
                asyncRefresh();
                getHomeBanner();
                // refreshTime is set when the requests start, not when they finish, so the
                // 10-second window counts from the pull.
                refreshTime = System.currentTimeMillis();
            }
        });
    }

    @Override
    protected void errorReload() {
        // Retrying from the error view reloads only the books. The banner is not requested again
        // here.
        super.errorReload();
        showLoadView();
        asyncRefresh();
    }

    private void showHomeBook() {
        Log.d("dove_data","showHomeBook");
        // The stored home-book string is read only for logging. The screen is always filled from
        // the network request that follows.
        String jsonStr = SpHelper.getString("sp_home_book", "");
        Log.d("showHomeBook savedbooks", "" + jsonStr);
        asyncRefresh();
    }

    /**
     * Caches the parsed response, gives it to the adapter and closes the loading and refresh
     * states. The null branch is never reached from asyncRefresh, which always passes a built
     * object.
     */
    private void dealData(HomeBooksNewResponse temp) {
        if (temp == null) {
            hideLoadView();
            stopRefreshLayout();
            showLoadErrorView(10002);
            Log.d("dove_data","getHomeBooks--baseEntity is null");
            return;
        }

        HomeBookCache.getInstance().save(temp);
        homeAdapter.updateContent(temp);
        hideLoadView();
        stopRefreshLayout();
        // autoRefresh starts the refresh header and invokes the listener from initRefreshLayout.
        // After the first load, refreshTime is still 0, so this starts one more book and banner
        // request. After that, results that arrive within 10 seconds are closed by the throttle.
        mRefreshLayout.autoRefresh();
    }




    /**
     * Same as goH5 with an empty category, which is fine for types that ignore it.
     */
    public void goH5(int type) {
        goH5(type, "");
    }
    public void goH5(int type, String category) {
        String url = "";
        long time = System.currentTimeMillis();
        // Taps less than 900 ms after the last accepted one are ignored. clickTime is updated
        // before the type is checked, so even an unmatched type uses up the window.
        if ((time-clickTime)<900) {
            return;
        }
        clickTime = System.currentTimeMillis();
        switch (type) {
            case 2://trending now
                url = AppConfig.h5BaseUrl+"/trendingnow";
                break;
            case 3://best
                url = AppConfig.h5BaseUrl+"/top";
                break;
            case 4://new
                url = AppConfig.h5BaseUrl+"/new-arrivals";
                break;
            // For this type, category carries the book id, and the book details screen opens
            // without a web page.
            case 5:
                RouterUtils.gotoBookDetails(mActivity, category);
                return;
            case 6://开过的类型更多
                // The category name is URL-encoded so spaces and symbols survive as a query
                // parameter.
                url = AppConfig.h5BaseUrl+"/category/list?categoryName="+ Uri.encode(category);
                break;
            case 7://赚取记录
                url = AppConfig.h5BaseUrl+"/voucher/earn-records";
                break;
            case 8://新用户
                url = AppConfig.h5BaseUrl+"/offers/new-user";
                break;
        }
        // A type matching no case reaches here with an empty url.
        RouterUtils.gotoWebPage(mActivity, url, "Push");
    }

    /**
     * Null check guards calls made before initView has found the layout.
     */
    private void stopRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    @Override
    public void onRxEvent(Payload payload) {
        // No event names are handled yet. Every payload falls through to the base class.
        switch (payload.getName()) {
            default:
                break;
        }
        super.onRxEvent(payload);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("dove_life","DiscoverBookFragmentonViewCreated");
        // The banner request starts once the view exists, separate from the book request started
        // in initData.
        getHomeBanner();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar();
        Log.i("dove_life","DiscoverBookFragmentonCreateView");
        // Returns the base class's mRootView after super.onCreateView has built it, not
        // mRootViewGroup directly.
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("dove_life","DiscoverBookFragmentonDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
