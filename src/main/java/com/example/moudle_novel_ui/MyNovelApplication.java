/*
 * Points the network clients at hosts read from string resources before the base class starts,
 * then, from the async init hook, fires several independent requests whose callbacks run on RxJava
 * io threads. The home-books response body is handed to HomeBookCache unread. Each start banner is
 * parsed by hand from JSON and reduced to its first item, and that item's image is downloaded
 * through Glide so the cached item carries a local file path. A banner request that yields no
 * usable item stores null under its key, while a failed download stores nothing.
 */
package com.example.moudle_novel_ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.Constants;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.repository.SettingRepository;
import com.box.lib_common.deeplink.DeepLinkHelper;
import com.box.lib_keeplive.screennotifi.ScreenNotification;
import com.box.lib_mkit_advertise.adSdk.AdSdkInitHelper;
import com.bumptech.glide.Glide;
import com.example.lib_common_base.BaseLibApplication;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.BaseApplication;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.app_sdk.R;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;
import com.gy.library.util.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Runs the shared async init, then makes sure a user is logged in, stores the global config and
 * prefetches home books and the two start-screen banners into HomeBookCache.
 */
public class MyNovelApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // The API and comment hosts come from the settings in res/values/config.xml.
        AppConfig.init(this);
        // All of these run before super.onCreate(), so anything the base class starts from there
        // already sees the preferences and base URLs.
        PreferenceUtils.init(this);
        RetrofitClient.setBaseUrl(getString(R.string.api_base_url));
        RetrofitClient.setEditBaseUrl(getString(R.string.comment_base_url));
        ApiClient.setBaseUrl(getString(R.string.award_base_url));
        Constants.init(getString(R.string.award_h5_url));
        super.onCreate();
    }

    @Override
    protected void asyncInitService() {
        super.asyncInitService();
        // A visitor login, with a null argument, is requested only when no user is logged in; the
        // refresh and banner requests below are started right after this call returns either way.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().loginVisitor(null);
        }
        asyncRefresh();
        // Uses RxJava 1's io scheduler, written out in full because the imported Schedulers is
        // RxJava 2's; both callbacks are empty, so the result and any error are dropped here.
        new SettingRepository(this).queryGlobalConfig().subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(config -> { }, error -> { });
        // Each call pairs a cache key with a banner position; position "4" later takes the item's
        // book_cover image, and any other position, here "3", takes its cover image.
        getStartBanner("sp_start_img", "3");
        getStartBanner("sp_startpop_img", "4");
    }

    /** The keep-alive screen notification: the full-screen push is asked for when the user unlocks the phone. */
    @Override
    protected void initLiveService() {
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ScreenNotification.readFullScrren(context);
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    /** The ad SDKs, and Singular with the link the app was launched with. */
    @Override
    protected void initScreenServices(Activity activity) {
        AdSdkInitHelper.initAll(activity);
        DeepLinkHelper.initSingular(activity);
    }

    private void asyncRefresh() {
        // The response body is passed to HomeBookCache unread; a failure is only logged and makes
        // no cache call.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getHomeNewBooks(AppConfig.newBooksParam, 6))
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        Log.d("dove_data", "asyncRefresh---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody baseEntity) {
                        Log.d("dove_data", "asyncRefresh---------------》》 请求成功=>");
                        // A null body is logged and skipped, so saveHomeBooks never receives null.
                        if (baseEntity == null) {
                            Log.d("dove_data", "getHomeBooks--baseEntity is null");
                            return;
                        }
                        HomeBookCache.getInstance().saveHomeBooks(baseEntity);
                    }
                });
    }

    //获取banner数据
    private void getStartBanner(String key, String position) {
        // observeOn(Schedulers.io()) delivers onSuccess on an io thread, which keeps the blocking
        // Glide download further down off the main thread.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getBanner(position))
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        Log.d("dove_data", "getStartBanner---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody baseEntity) {

                        ItemsContainerBean baseEntityNew = null;
                        try {
                            // string() reads and consumes the whole body, so it can be read only
                            // once; an IOException here skips parsing and leaves baseEntityNew
                            // null, which the check below turns into a null banner.
                            String json = baseEntity.string();
                            Log.d("getHomeBanner", "---------------》》 请求成功=>" + json);
                            if (json != null) {
                                JSONObject object = JSON.parseObject(json);
                                if (object != null) {
                                    // The container is created as soon as the top-level object
                                    // parses, even without an "items" array; its items then stay
                                    // unset and the check below treats it as empty.
                                    baseEntityNew = new ItemsContainerBean();
                                    JSONArray items = object.getJSONArray("items");
                                    if (items != null && items.size() > 0) {

                                        List<ItemsContainerBean.ItemsBean> itemsBeans = new ArrayList<>();
                                        baseEntityNew.setItems(itemsBeans);

                                        for (int i = 0; i < items.size(); i++) {

                                            // Each element is turned back into text and parsed
                                            // again to get a JSONObject for it.
                                            JSONObject object1 = JSON.parseObject(items.get(i).toString());
                                            ItemsContainerBean.ItemsBean itemsBean = new ItemsContainerBean.ItemsBean();
                                            // book_cover is stored in subtitle, which is where
                                            // position "4" later reads its image URL from.
                                            itemsBean.setSubtitle(object1.getString("book_cover"));
                                            itemsBean.setBookId(object1.getString("book_id"));
                                            itemsBean.setLink(object1.getString("link"));
                                            itemsBean.setCover(object1.getString("cover"));
                                            // A missing display_section or jump_type defaults to
                                            // 1; each key is looked up twice, once for the null
                                            // check and once for the value.
                                            itemsBean.setDisplaySection(object1.getInteger("display_section") == null ? 1 : object1.getInteger("display_section"));
                                            itemsBean.setJumpType(object1.getInteger("jump_type") == null ? 1 : object1.getInteger("jump_type"));
                                            // remark starts out holding localUrl and, for the
                                            // first item, is overwritten with the downloaded file
                                            // path.
                                            itemsBean.setRemark(object1.getString("localUrl"));
                                            itemsBean.setDescription(object1.getString("description"));
                                            itemsBean.setTitle(object1.getString("title"));
                                            itemsBeans.add(itemsBean);


                                        }

                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Only the first item is ever cached; no items or a null first item saves
                        // null, e.g. {"items":[]} for position "3" saves null under
                        // "sp_start_img".
                        if (baseEntityNew == null || baseEntityNew.getItems() == null || baseEntityNew.getItems().isEmpty() || baseEntityNew.getItems().get(0) == null) {
                            Log.d("dove_data", "getStartBanner--baseEntity is null" + position);
                            HomeBookCache.getInstance().saveBanner(key, null);
                            return;
                        }
                        try {
                            ItemsContainerBean.ItemsBean bannerItem = baseEntityNew.getItems().get(0);
                            // For position "4" the image is book_cover (kept in subtitle),
                            // otherwise cover; an empty URL also saves null.
                            String imgUrl = "4".equals(position) ? bannerItem.getSubtitle() : bannerItem.getCover();
                            if (TextUtils.isEmpty(imgUrl)) {
                                Log.d("dove_data", "getStartBanner--imgUrl is null" + position);
                                HomeBookCache.getInstance().saveBanner(key, null);
                                return;
                            }
                            // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the
                            // file is fetched at full size; get() blocks this thread until the
                            // download finishes or throws.
                            File file = Glide.with(BaseLibApplication.mContext)
                                    .download(imgUrl)
                                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                            // Only after a successful download is the item saved, with remark now
                            // pointing at the local file.
                            baseEntityNew.getItems().get(0).setRemark(file.getPath());
                            Log.d("dove_img", "file.getPath()--" + position + file.getPath());
                            HomeBookCache.getInstance().saveBanner(key, baseEntityNew.getItems().get(0));
                        } catch (Exception e) {
                            Log.d("dove_img", "file.getPath()--Exception" + position);
                            e.printStackTrace();
                        }
                    }
                });
    }

}
