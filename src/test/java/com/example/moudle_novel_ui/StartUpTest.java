package com.example.moudle_novel_ui;

import org.robolectric.RuntimeEnvironment;

import com.example.lib_common_moudle.crash.CrashHandler;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.gy.library.user.UserManager;

import org.junit.Test;

import java.io.File;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J1: opening the app logs a visitor in, keeps the token and caches the home books and the two
 * start banners from the server.
 */
public class StartUpTest extends AppTest {
    @Test
    public void startUpKeepsVisitorTokenHomeBooksAndStartBanners() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyNovelApplication);
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        assertNotNull(StubServer.peek("user:" + UserManager.getInstance().getToken()));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        waitFor("home books", () -> SpHelper.getString2("sp_home_book", "").contains("\"list\""));
        waitFor("start banner", () -> HomeBookCache.getInstance().getItemsBean("sp_start_img") != null);
        waitFor("start popup", () -> HomeBookCache.getInstance().getItemsBean("sp_startpop_img") != null);
        ItemsContainerBean.ItemsBean banner = HomeBookCache.getInstance().getItemsBean("sp_start_img");
        assertEquals(3, banner.getDisplaySection());
        assertTrue(new File(banner.getRemark()).isFile());
    }
}
