/*
 * Routes a tapped banner item to its target by jump type: 1 opens a link, 2 starts reading the
 * book, and 3 opens the store or the login page. A single static timestamp shared by all callers
 * drops taps within 1200 ms of the last accepted one.
 */
package com.example.moudle_novel_ui.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.gy.library.user.UserManager;

public class BannerUtils {
    private static long lastClickTime;

    public static void jumpTo(ItemsContainerBean.ItemsBean data, Activity activity) {
        if (data == null || activity == null) {
            Log.i("dove_BannerUtils", "BannerUtils--gotoClick- is null");
            return;
        }
        // lastClickTime is static, so the 1200 ms window applies across every banner in the
        // process. A null item or activity returns earlier, without touching the window.
        if (System.currentTimeMillis() - lastClickTime < 1200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Log.i("dove_BannerUtils", "BannerUtils--jump-type is " + data.getJumpType());
        // Jump types other than 1, 2 and 3 do nothing, but they still use up the click window.
        switch (data.getJumpType()) {
            case 1: //跳转链接
                // Links that RouterUtils recognises go through route, with the book id and chapter
                // "0" packed into a JSON object; any other link opens as a web page.
                if (RouterUtils.isKnownUrl(data.getLink())) {
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("url", data.getLink());
                        jo.put("bookId", data.getBookId());
                        jo.put("chapterId", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RouterUtils.route(activity, jo);
                } else {
                    RouterUtils.gotoWebPage(activity, data.getLink(), "Push");
                }
                break;
            case 2://小说
                ReadUtils.startRead(activity, data.getBookId(),
                        "0");
                break;
            case 3://商城
                // Logged-out users go to the login page, called with 101, an empty string and the
                // default tab, instead of the store.
                if (!UserManager.getInstance().isLogin()) {
                    RouterUtils.gotoLoginAward(activity, 101, "", RouterUtils.defaultTab);
                } else {
                    RouterUtils.gotoStore(activity);
                }
                break;
        }

    }
}
