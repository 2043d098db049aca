package com.example.moudle_novel_ui;

import org.robolectric.RuntimeEnvironment;

import com.example.lib_common_moudle.crash.CrashHandler;
import com.example.lib_common_moudle.executor.TaskRunner;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.gy.library.user.UserManager;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J1: opening the app logs a visitor in, keeps the token and caches the home books and the two
 * start banners from the server; its background tasks do not wait behind a blocked one.
 */
public class StartUpTest extends AppTest {
    @Test
    public void startUpKeepsVisitorTokenHomeBooksAndStartBanners() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyNovelApplication);
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        assertNotNull(StubServer.peek("user:" + UserManager.getInstance().getToken()));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        waitFor("home books", () -> SpHelper.getString("sp_home_book", "").contains("\"list\""));
        waitFor("start banner", () -> HomeBookCache.getInstance().getItemsBean("sp_start_img") != null);
        waitFor("start popup", () -> HomeBookCache.getInstance().getItemsBean("sp_startpop_img") != null);
        ItemsContainerBean.ItemsBean banner = HomeBookCache.getInstance().getItemsBean("sp_start_img");
        assertEquals(3, banner.getDisplaySection());
        assertTrue(new File(banner.getRemark()).isFile());

        // a background task blocked on the network holds up no other
        CountDownLatch release = new CountDownLatch(1), ran = new CountDownLatch(1);
        TaskRunner.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        TaskRunner.execute(ran::countDown);
        try {
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally {
            release.countDown();
        }
    }
}
