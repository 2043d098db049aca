/*
 * Builds the main screen, or hosts the Discover fragment from its ARouter path, then polls until
 * the home list's nested rows have filled adapters. books() counts a row's inner adapter items.
 * bookId() maps a shown title back to its id in books.json. routed() asks ARouter whether a path
 * resolves, so that a plain Activity route is added only when it does not.
 */
package com.example.moudle_novel_ui;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.app_sdk.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.example.moudle_novel_ui.ui.adapter.viewholder.HomeBannerViewHolder;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6: the Discover tab shows the stub server's banner, books and flash sale in its rows; a tap on a
 * book opens the details route with that book's id. Rows keep their books when scrolled back to, and
 * the banner row lets go of the screen when it is destroyed; a Discover tab added again shows its page.
 */
public class DiscoverTest extends AppTest {
    @Test
    public void rowsAndBannerComeFromTheServerAndABookOpensItsDetails() {
        Application app = RuntimeEnvironment.getApplication();
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rv_home_book);
        // Rows fill asynchronously, so the test polls until the inner list has items before it
        // asserts anything.
        waitFor("trending row", () -> books(home, 1) > 0);
        // Position 0 is the banner row, which must end up with 3 banner items from the server.
        waitFor("banner row", () -> ((Banner) home.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.banner_home)).getRealCount() == 3);
        View row = home.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Trending Now", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(6, books(home, 1));

        if (!routed("/novel/activity/detailsactivity")) {
            // The details screen is another job's; until it is in the build its path leads here.
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/novel/activity/detailsactivity",
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/novel/activity/detailsactivity", "novel", null, -1, Integer.MIN_VALUE)));
        }
        // Intents started while the screen loaded are dropped, so the next started activity is the
        // one from the tap.
        shadowOf(app).clearNextStartedActivities();
        View book = ((RecyclerView) row.findViewById(R.id.rv_category)).findViewHolderForAdapterPosition(0).itemView;
        book.performClick();
        String title = ((TextView) book.findViewById(R.id.tv_item_title)).getText().toString();
        // The first card's shown title is looked up in books.json to get the id the intent must
        // carry as mBookId.
        assertEquals(bookId(title), shadowOf(app).getNextStartedActivity().getStringExtra("mBookId"));

        // Position 4 is off screen until scrolled to; idling the looper lets the list lay it out
        // and bind it.
        home.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        View sale = home.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Flash Sale", ((TextView) sale.findViewById(R.id.tv_category)).getText().toString());
        assertTrue(books(home, 4) > 0);
        // The hours field must be exactly two digits, for example "05".
        assertTrue(((TextView) sale.findViewById(R.id.tv_limit_hour)).getText().toString().matches("\\d\\d"));
    }

    @Test
    public void aRowScrolledAwayAndBackKeepsItsBooks() throws Exception {
        ActivityController<MyMainActivity> screen = Robolectric.buildActivity(MyMainActivity.class).setup();
        RecyclerView home = screen.get().findViewById(R.id.rv_home_book);
        waitFor("trending row", () -> books(home, 1) > 0);
        // Scrolling far down and back to the top makes the list recycle row 1 and bind it again,
        // and it must still hold 6 books.
        for (int row : new int[]{5, 9, 13, 0}) {
            home.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, books(home, 1));

        // Leaving the screen lets go of the home banner, whose views would keep the activity alive.
        screen.destroy();
        // banner_home is static and is read with a null instance, so destroy must have set it to
        // null.
        Field banner = HomeBannerViewHolder.class.getDeclaredField("banner_home");
        banner.setAccessible(true);
        assertNull(banner.get(null));
    }

    @Test
    public void aDiscoverTabAddedAgainShowsItsPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each pass replaces the tab with a new instance from the same route, and the second one
        // must load its rows too.
        for (int i = 0; i < 2; i++) {
            Fragment tab = (Fragment) ARouter.getInstance().build("/novel/novelfragment").navigation();
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
            waitFor("trending row", () -> tab.getView().findViewById(R.id.rv_home_book) != null
                    && books(tab.getView().findViewById(R.id.rv_home_book), 1) > 0);
        }
    }

    private static String bookId(String title) {
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/books.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement b : data.getAsJsonArray("books")) {
            if (b.getAsJsonObject().get("title").getAsString().equals(title)) return b.getAsJsonObject().get("id").getAsString();
        }
        return null;
    }

    /**
     * Returns 0 while the row is not laid out or its inner list has no adapter, so waitFor can
     * poll before data arrives without throwing.
     */
    private static int books(RecyclerView home, int row) {
        RecyclerView.ViewHolder holder = home.findViewHolderForAdapterPosition(row);
        if (holder == null) return 0;
        RecyclerView.Adapter<?> inner = ((RecyclerView) holder.itemView.findViewById(R.id.rv_category)).getAdapter();
        return inner == null ? 0 : inner.getItemCount();
    }

    /**
     * completion throws NoRouteFoundException when no route matches; only that exception turns
     * into false.
     */
    private static boolean routed(String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
            return true;
        } catch (NoRouteFoundException e) {
            return false;
        }
    }
}
