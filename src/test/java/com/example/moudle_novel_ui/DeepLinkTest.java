/*
 * Each test sets one entry source on the library classes, or none, then starts the main screen
 * after the visitor login. It checks the reader intent and the user record the server holds for
 * the current token. A later start or a recreate must open nothing. The @After clears the static
 * sources so that one test's link cannot reach the next.
 */
package com.example.moudle_novel_ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.android.installreferrer.api.InstallReferrerClient;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.moudle_novel_ui.utils.BannerUtils;
import com.facebook.applinks.AppLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gy.library.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;

import stubserver.StubServer;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22: links into the app open the reader once (push extras, install referrer, deferred app link),
 * keep the ad info and the FCM token on the server, and route only whitelisted paths.
 */
public class DeepLinkTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetLinks() {
        InstallReferrerClient.setReferrer(null);
        AppLinkData.setDeferredLink(null);
        FirebaseMessaging.setToken(null);
    }

    /**
     * Waits for the visitor login so that user() has a token to look up. setup() then takes the
     * activity through create, start and resume.
     */
    private ActivityController<MyMainActivity> startMain(Intent intent) {
        waitFor("visitor login", () -> UserManager.getInstance().isLogin());
        return Robolectric.buildActivity(MyMainActivity.class, intent).setup();
    }

    /**
     * Takes the next started intent and checks the book bean's id and the chapter index; the index
     * reads as -1 if that extra is missing.
     */
    private void assertReaderOpened(String bookId, int chapter) {
        Intent read = shadowOf(app).getNextStartedActivity();
        assertEquals(bookId, read.<CollBookBean>getParcelableExtra("extra_coll_book").get_id());
        assertEquals(chapter, read.getIntExtra("extra_book_index", -1));
    }

    /**
     * Returns the server's record for the current token, which the tests match as raw JSON text.
     */
    private String user() {
        return StubServer.peek("user:" + UserManager.getInstance().getToken());
    }

    @Test
    public void pushExtrasOpenTheReaderOnceAndTheTokenIsUploaded() {
        FirebaseMessaging.setToken("fcm-token-1");
        // chapterIndex is sent as the string "2", and the reader must get it as the int extra 2.
        ActivityController<MyMainActivity> main = startMain(new Intent(app, MyMainActivity.class)
                .putExtra("bookId", "1003").putExtra("chapterIndex", "2"));
        assertReaderOpened("1003", 2);
        waitFor("token on the server", () -> user().contains("\"fcmId\":\"fcm-token-1\""));
        // The recreated activity keeps the same intent, yet nothing new may start, so push extras
        // open the reader only once.
        main.recreate();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void installReferrerOpensTheBookOnFirstStartOnlyAndKeepsTheAdInfo() throws Exception {
        // utm_content is Base64 of a query string and is then URL-encoded. Its bid, cid, adid and
        // adchannel become book 1005, chapter 3 and the adInfo fields.
        String content = Base64.encodeToString("bid=1005&cid=3&adid=ad-77&adchannel=google".getBytes(), Base64.NO_WRAP);
        InstallReferrerClient.setReferrer("utm_source=google-play&utm_content=" + URLEncoder.encode(content, "UTF-8"));
        startMain(new Intent(app, MyMainActivity.class));
        assertReaderOpened("1005", 3);
        waitFor("ad info on the server", () -> user().contains("\"adInfo\":{\"adid\":\"ad-77\",\"adchannel\":\"google\",\"adbook\":\"1005\"}"));
        // The referrer is still set here, so an empty queue shows it is used on the first start
        // only.
        startMain(new Intent(app, MyMainActivity.class));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deferredAppLinkOpensTheBookOnFirstStartOnlyWithTheContentViewEvent() {
        AppLinkData.setDeferredLink(Uri.parse("novelapp://open?adid=fb-9&adchannel=facebook&bookid=1007&bookChapter=4"));
        startMain(new Intent(app, MyMainActivity.class));
        assertReaderOpened("1007", 4);
        // The content-view event is checked in the AppEventsLogger log tag, with the link's bookid
        // as the content id.
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").stream().anyMatch(l -> l.msg.contains("fb_mobile_content_view")
                && l.msg.contains("fb_content_id=1007")));
        waitFor("ad info on the server", () -> user().contains("\"adInfo\":{\"adid\":\"fb-9\",\"adchannel\":\"facebook\",\"adbook\":\"1007\"}"));
        startMain(new Intent(app, MyMainActivity.class));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void whitelistedBannerPathOpensItsScreenAndAnUnknownRouteNothing() {
        MyMainActivity main = startMain(new Intent(app, MyMainActivity.class)).get();
        ItemsContainerBean.ItemsBean banner = new ItemsContainerBean.ItemsBean();
        banner.setJumpType(1);
        banner.setLink("/novel/activity/commentsactivity");
        banner.setBookId("1002");
        // jumpType 1 sends the banner link through path routing, and the comments screen gets the
        // banner's bookId as mBookId.
        BannerUtils.jumpTo(banner, main);
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.moudle_novel_ui.ui.activity.BookCommentsActivity", comments.getComponent().getClassName());
        assertEquals("1002", comments.getStringExtra("mBookId"));

        // A path with no match starts nothing, so the queue stays empty.
        RouterUtils.route(main, JSON.parseObject("{\"url\":\"/novel/activity/unknown\",\"bookId\":\"1002\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
