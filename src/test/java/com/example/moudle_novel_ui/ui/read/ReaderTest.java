/*
 * One long test drives the reader activity under Robolectric the way a user would, launching it
 * through the app's router and picking up the started intent with next() and open(). It reads each
 * page through text(), the page view's content description, and turns pages with tap() at a
 * fraction of the view's width. Several pieces of static state carry across its steps: the
 * UserManager session, the stub server's per-token user record read with StubServer.peek, and
 * RetrofitClient's base url and retrofit instance. The test changes RetrofitClient's url and
 * retrofit, then resets the base url before the steps that need the server again.
 */
package com.example.moudle_novel_ui.ui.read;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.PaidPurchase;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_novel_sdk.view.cache.ReadSettingManager;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.gy.library.network.RetrofitClient;
import com.example.moudle_novel_ui.ui.activity.SearchActivityTest;
import com.example.moudle_novel_ui.ui.activity.StoreActivity;
import com.example.moudle_novel_ui.ui.activity.StoreTest;
import com.gy.library.user.UserManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10: the reader opened by its route reads a stub-server book page by page, below its banner, into
 * the next chapter, shows a locked chapter's lock, refuses it without coins and unlocks it once the
 * store has topped the user up, and reopens where it stopped; after a visitor buys a chapter, the
 * next user on the device sees none of its text, even out of the server's reach, but its lock at
 * the server's price and the book's title, and its text once unlocked; a reopened locked chapter
 * shows the server's price whichever of its two chapter lists is answered last.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTest {
    @Test
    public void readerPagesIntoNextChapterUnlocksAndKeepsProgress() throws Exception {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        UserManager.getInstance().logout(); // the reader logs a new visitor in, who has no coins
        // A large text size spreads chapter 1 over more than one page, which the page-count
        // assertion below needs.
        ReadSettingManager.getInstance().setTextSize(30);
        // The router only starts an activity; next() takes the intent it started and open() builds
        // the reader from it.
        RouterUtils.gotoReadByBookId(RuntimeEnvironment.getApplication(), "1001", 1);
        ActivityController<NovelReadActivity> reader = open(next());
        View page = reader.get().findViewById(R.id.pvPage);
        waitFor("first page", () -> text(page).startsWith("Chapter 1 The Offer"));
        View banner = reader.get().findViewById(R.id.lltoppad);
        // The banner must have been laid out (non-zero height) before the page's top is compared
        // with its bottom.
        waitFor("page below the banner", () -> banner.getHeight() > 0 && page.getTop() >= banner.getBottom());
        // The page text ends in a footer "i/n"; the greedy regex drops everything up to the last
        // slash, so "... 1/4" gives 4.
        int pages = Integer.parseInt(text(page).replaceAll(".*/", ""));
        assertTrue(text(page), pages > 1);
        StringBuilder read = new StringBuilder();
        for (int i = 1; i <= pages; i++) {
            assertTrue(text(page), text(page).endsWith(" " + i + "/" + pages));
            // The footer is stripped before appending, so the collected text holds only the
            // chapter's own words.
            read.append(text(page).replaceAll("\\d+/\\d+$", ""));
            // A tap at 90% of the width turns forward; the 10% tap further down turns back.
            tap(page, 0.9f);
        }
        // Fetches chapter 1 straight from the same API to compare against what the pages showed.
        String content = JSON.parseObject(RetrofitClient.getNovelApi().getChapter("1001", "1001-1").blockingFirst().string()).getString("content");
        // Comparing word arrays split on whitespace ignores line breaks and where the pages were
        // cut.
        assertArrayEquals(("Chapter 1 The Offer " + content).split("\\s+"), read.toString().trim().split("\\s+"));
        waitFor("chapter 2", () -> text(page).startsWith("Chapter 2 Terms"));
        tap(page, 0.1f);
        // Turning back from chapter 2's first page must land on chapter 1's last page, "n/n".
        assertTrue(text(page), text(page).endsWith(" " + pages + "/" + pages));

        ListView drawer = reader.get().findViewById(R.id.lvCategory);
        // Position 2 is the third drawer entry, chapter 3, which is locked for a visitor with no
        // coins.
        drawer.performItemClick(null, 2, 2);
        waitFor("lock", () -> text(page).contains("This chapter is locked"));
        assertEquals(View.VISIBLE, reader.get().findViewById(R.id.view_read_lock).getVisibility());
        // Snapshot of the server's record of this user, compared after the refused unlock to show
        // it recorded neither coins spent nor a purchase.
        String user = StubServer.peek("user:" + UserManager.getInstance().getToken());
        reader.get().findViewById(R.id.read_lock_unlock).performClick();
        waitFor("refusal", () -> "Insufficient Balance!".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for the unlock button as well as the text makes sure the lock view is back after
        // the refusal.
        waitFor("lock again", () -> text(page).contains("This chapter is locked") && reader.get().findViewById(R.id.read_lock_unlock) != null);
        assertEquals(user, StubServer.peek("user:" + UserManager.getInstance().getToken()));

        topUpAndUnlock(reader);
        waitFor("bought chapter 3", () -> text(page).startsWith("Chapter 3 The Wedding"));
        String paid = StubServer.peek("user:" + UserManager.getInstance().getToken());
        // The server record must show the coins left after the top-up and the chapter's id as
        // bought.
        assertTrue(paid, paid.contains("\"coins\":94") && paid.contains("\"bought\":[\"1001-3\"]"));
        tap(page, 0.9f);
        String stopped = text(page);

        // The reader is paused before the reopen intent is issued and destroyed only after, and
        // the new instance must show the page it stopped on.
        reader.pause();
        ReadUtils.openReadPage(reader.get(), "1001", 1, "", "", false);
        reader.stop().destroy();
        ActivityController<NovelReadActivity> again = open(next());
        View reopened = again.get().findViewById(R.id.pvPage);
        waitFor("same page again", () -> text(reopened).equals(stopped));
        again.pause().stop().destroy();

        // A visitor buys a chapter with vouchers; the next user on this device finds it locked at its price.
        UserManager.getInstance().logout();
        // loginVisitor starts a fresh visitor, with its own token and server record.
        UserManager.getInstance().loginVisitor(null);
        waitFor("first visitor", () -> UserManager.getInstance().isLoggedIn());
        JsonObject voucher = new JsonObject();
        voucher.addProperty("atype", "4");
        // The lock below still reports a 0-coin balance, so the unlock succeeds only through this
        // voucher.
        RetrofitClient.getNovelApi().addVoucher(voucher).blockingFirst();
        RouterUtils.gotoReadByBookId(RuntimeEnvironment.getApplication(), "1004", 2);
        ActivityController<NovelReadActivity> first = open(next());
        View firstPage = first.get().findViewById(R.id.pvPage);
        waitFor("first visitor's lock", () -> first.get().findViewById(R.id.read_lock_price) != null);
        assertEquals("Unlock this chapter for 10 coins (balance: 0 coins)",
                ((TextView) first.get().findViewById(R.id.read_lock_price)).getText().toString());
        first.get().findViewById(R.id.read_lock_unlock).performClick();
        waitFor("bought chapter 2", () -> text(firstPage).startsWith("Chapter 2 Five Winters Five winters later"));
        first.pause().stop().destroy();

        UserManager.getInstance().logout();
        UserManager.getInstance().loginVisitor(null);
        waitFor("second visitor", () -> UserManager.getInstance().isLoggedIn());
        // Out of the server's reach, the second visitor's reader has only what the device keeps.
        RetrofitClient.setBaseUrl("http://127.0.0.1:1/");
        RouterUtils.gotoReadByBookId(RuntimeEnvironment.getApplication(), "1004", 2);
        ActivityController<NovelReadActivity> offline = open(next());
        View offlinePage = offline.get().findViewById(R.id.pvPage);
        // Loading ends either in an error or in whatever the device already holds.
        waitFor("offline reader", () -> !text(offlinePage).startsWith("Loading"));
        assertFalse(text(offlinePage), text(offlinePage).contains("Five winters later"));
        offline.pause().stop().destroy();
        RetrofitClient.setBaseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));

        RouterUtils.gotoReadByBookId(RuntimeEnvironment.getApplication(), "1004", 2);
        ActivityController<NovelReadActivity> second = open(next());
        View secondPage = second.get().findViewById(R.id.pvPage);
        waitFor("lock for the second visitor", () -> {
            // The assertion runs on every poll, so the first visitor's text must never show, not
            // even briefly before the lock appears.
            assertFalse(text(secondPage), text(secondPage).contains("Five winters later"));
            return text(secondPage).contains("This chapter is locked") && second.get().findViewById(R.id.read_lock_price) != null;
        });
        assertEquals("Unlock this chapter for 10 coins (balance: 0 coins)",
                ((TextView) second.get().findViewById(R.id.read_lock_price)).getText().toString());
        TextView title = second.get().findViewById(R.id.tv_book_title);
        waitFor("book title", () -> "Silver Howl at Dawn".equals(title.getText().toString()));
        topUpAndUnlock(second);
        waitFor("second visitor's chapter 2", () -> text(secondPage).startsWith("Chapter 2 Five Winters Five winters later"));
        second.pause().stop().destroy();

        // A reopen gets the chapter list from the device and from the server; the price asked for
        // the first list's chapter comes after the second list is in place, that of the second later.
        CountDownLatch secondAsked = new CountDownLatch(1), release = new CountDownLatch(1);
        // Counts requests for chapter 1004-3: the first waits until the second arrives, and the
        // second waits for release, so the first list's answer is delivered while the second's is
        // held.
        AtomicInteger asked = new AtomicInteger();
        // Copies the app's own client by reflection and adds the interceptor; the retrofit built
        // from it is then put back in RetrofitClient's static field, so the app's calls pass
        // through it.
        OkHttpClient client = ReflectionHelpers.<OkHttpClient>getStaticField(RetrofitClient.class, "httpClient").newBuilder()
                .addInterceptor(chain -> {
                    try {
                        if ("1004-3".equals(chain.request().url().queryParameter("chapterId"))) {
                            if (asked.incrementAndGet() == 1) {
                                // Each wait is capped at 10 seconds, so a request that never comes
                                // cannot hang the test.
                                secondAsked.await(10, TimeUnit.SECONDS);
                            } else {
                                secondAsked.countDown();
                                release.await(10, TimeUnit.SECONDS);
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interceptor can throw only IOException, so the interrupt is rethrown
                        // as InterruptedIOException.
                        throw new InterruptedIOException();
                    }
                    return chain.proceed(chain.request());
                }).build();
        ReflectionHelpers.setStaticField(RetrofitClient.class, "retrofit", RetrofitClient.getRetrofit().newBuilder().client(client).build());
        RouterUtils.gotoReadByBookId(RuntimeEnvironment.getApplication(), "1004", 3);
        ActivityController<NovelReadActivity> reopened3 = open(next());
        waitFor("lock of chapter 3", () -> reopened3.get().findViewById(R.id.read_lock_price) != null);
        // Checked while the second answer is still held; the balance is 100 coins from the top-up
        // less the 10 paid for chapter 2, giving 90.
        assertEquals("Unlock this chapter for 10 coins (balance: 90 coins)",
                ((TextView) reopened3.get().findViewById(R.id.read_lock_price)).getText().toString());
        // Lets the held second request proceed.
        release.countDown();
        RetrofitClient.setBaseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        reopened3.get().findViewById(R.id.read_lock_unlock).performClick();
        View page3 = reopened3.get().findViewById(R.id.pvPage);
        waitFor("bought chapter 3", () -> text(page3).startsWith("Chapter 3 Parley They met"));
    }

    /** The lock's recharge opens the store, a test purchase pays 100 coins, then the lock's unlock. */
    private static void topUpAndUnlock(ActivityController<NovelReadActivity> reader) {
        reader.get().findViewById(R.id.read_lock_recharge).performClick();
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class, next()).setup();
        RecyclerView packages = StoreTest.page(store.get(), "storeGpFragment");
        waitFor("packages", () -> packages.getAdapter().getItemCount() > 0);
        // Without this the stub billing sheet answers that the user cancelled and no coins arrive.
        PaidPurchase.next();
        SearchActivityTest.rows(packages)[0].performClick();
        // The store finishing is the sign that the purchase went through; only then is the unlock
        // tried.
        waitFor("paid", () -> store.get().isFinishing());
        reader.get().findViewById(R.id.read_lock_unlock).performClick();
    }

    public static Intent next() {
        // Returns and consumes the next started intent, or null if no activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static ActivityController<NovelReadActivity> open(Intent intent) {
        assertEquals(NovelReadActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(NovelReadActivity.class, intent).setup();
    }

    /** The page's text as the view tells it (its content description), lines joined by spaces. */
    public static String text(View page) {
        // A null description becomes the string "null", which fails the startsWith checks instead
        // of throwing.
        return String.valueOf(page.getContentDescription()).replace('\n', ' ');
    }

    public static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // x is a fraction of the width; the tap lands halfway down the view.
        float px = view.getWidth() * x, py = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        // Down and up at the same point 50 ms apart are read as a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
    }
}
