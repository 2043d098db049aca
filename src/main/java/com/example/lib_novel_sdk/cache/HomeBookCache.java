package com.example.lib_novel_sdk.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_db_moudle.bean.BookDetailBean;
import com.example.lib_db_moudle.bean.HomeBooksNewResponse;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.lib_db_moudle.bean.PageBean;
import com.example.lib_db_moudle.bean.StatsBean;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * What the app keeps from the server between starts, as JSON in SpHelper: the home books, the
 * start banners, the user's profile, wallet and reading history, and the chapter ad info.
 * UserManager.logout empties the user's part (sp_me_info, sp_me_wallet, sp_read_history).
 */
public class HomeBookCache {
    private static final HomeBookCache INSTANCE = new HomeBookCache();

    public static HomeBookCache getInstance() {
        return INSTANCE;
    }

    public void save(HomeBooksNewResponse response) {
        SpHelper.putStringChained("sp_home_book", JSON.toJSONString(response));
    }

    /**
     * Keeps a home-books answer as the server sent it.
     */
    public void saveHomeBooks(ResponseBody body) {
        try {
            SpHelper.putStringChained("sp_home_book", body.string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveBanner(String key, ItemsContainerBean.ItemsBean item) {
        SpHelper.putStringChained(key, item == null ? "" : JSON.toJSONString(item));
    }

    public ItemsContainerBean.ItemsBean getItemsBean(String key) {
        return read(key, ItemsContainerBean.ItemsBean.class);
    }

    public void saveUserInfo(BookDetailBean userInfo) {
        SpHelper.putStringChained("sp_me_info", JSON.toJSONString(userInfo));
    }

    public BookDetailBean getBookDetail() {
        return read("sp_me_info", BookDetailBean.class);
    }

    /**
     * @return whether the profile differs from the kept one (it is kept then)
     */
    public boolean updateBookDetail(BookDetailBean userInfo) {
        return update("sp_me_info", userInfo);
    }

    public void saveWallet(StatsBean wallet) {
        SpHelper.putStringChained("sp_me_wallet", JSON.toJSONString(wallet));
    }

    public StatsBean getWallet() {
        return read("sp_me_wallet", StatsBean.class);
    }

    /**
     * @return whether the history differs from the kept one (it is kept then)
     */
    public boolean updateReadHistory(PageBean history) {
        return update("sp_read_history", history);
    }

    public void saveAdInfo(BookDetailBean.ChapterInfo adInfo, boolean changed) {
        SpHelper.putStringChained("sp_chapter_ad_info", JSON.toJSONString(adInfo));
    }

    public BookDetailBean.ChapterInfo getAdInfo() {
        return read("sp_chapter_ad_info", BookDetailBean.ChapterInfo.class);
    }

    private boolean update(String key, Object value) {
        String json = JSON.toJSONString(value);
        if (json.equals(SpHelper.getString(key, ""))) {
            return false;
        }
        SpHelper.putStringChained(key, json);
        return true;
    }

    private <T> T read(String key, Class<T> type) {
        String json = SpHelper.getString(key, "");
        return json.isEmpty() ? null : JSON.parseObject(json, type, Feature.SupportNonPublicField);
    }
}
