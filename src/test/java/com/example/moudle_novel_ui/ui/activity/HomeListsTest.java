/*
 * Tests the home list screens started through RouterUtils: a section's "more" list paging to its
 * end, an empty tag list, and the flash-sale list with its countdown. start reads the intent the
 * route left on the application and builds the named screen from it. loadMore, failedLoadMore and
 * settle drive a SmartRefreshLayout and are shared with the comment tests. settle runs the main
 * looper until the layout is idle, loadMore asks for the next page after that, and failedLoadMore
 * does the same while the stub server fails one path.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_common_base.widget.RootView;
import com.example.lib_common_moudle.router.RouterUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import testsupport.AppTest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15: a home section's "more" list pages to its end; J16: the limited-time sale with its countdown.
 */
public class HomeListsTest extends AppTest {

    @Test
    public void sectionMoreListPagesToItsEnd() {
        RouterUtils.gotoHomeDetails(RuntimeEnvironment.getApplication(), "/api/home/section/trendingNow?scope=all", "Trending Now");
        Activity a = start(HomeDetailsActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_details_comments);
        SmartRefreshLayout srf = a.findViewById(R.id.srf_comment);
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        failedLoadMore(srf, "/api/home/section/trendingNow");
        loadMore(srf);
        // 10 then 12 in all: the section's second page brings only 2 items.
        waitFor("second page, asked again after it failed", () -> rv.getAdapter().getItemCount() == 12);
        // Asking once more after the last page leaves the layout refusing autoLoadMore, and the
        // count stays 12.
        loadMore(srf);
        settle(srf);
        assertFalse(srf.autoLoadMore());
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyListEndsTheLoadingView() {
        RouterUtils.gotoHomeDetails(RuntimeEnvironment.getApplication(), "/api/home/tag?name=Nothing", "Nothing");
        Activity a = start(HomeDetailsActivity.class);
        RootView root = (RootView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("empty view", () -> a.findViewById(R.id.li_comment_empty).getVisibility() == View.VISIBLE);
        // The full loading view is hidden once the empty view shows.
        assertFalse(root.isLoadingShown());
    }

    @Test
    public void saleListShowsDiscountsAndCountdown() {
        // The end time is in seconds, 2 days 3 hours 30 minutes ahead; the two day digits and two
        // hour digits then read 0,2,0,3, giving "0203", while the 30 minutes do not add another
        // hour.
        long endTime = System.currentTimeMillis() / 1000 + 2 * 86400 + 3 * 3600 + 30 * 60;
        RouterUtils.gotoLimitedActivity(RuntimeEnvironment.getApplication(), "/api/home/flash-sale", "Flash Sale", endTime);
        Activity a = start(HomeLimitedActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_details_comments);
        waitFor("sale books", () -> rv.getAdapter().getItemCount() == 3);
        Set<String> discounts = new HashSet<>();
        // Rows come from SearchActivityTest's helper; a set is compared so row order does not
        // matter.
        for (View row : SearchActivityTest.rows(rv)) discounts.add(((TextView) row.findViewById(R.id.tv_item_no)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("50% OFF", "30% OFF", "40% OFF")), discounts);
        int[] ids = {R.id.tv_day_left, R.id.tv_day_right, R.id.tv_hour_left, R.id.tv_hour_right};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(((TextView) a.findViewById(id)).getText());
        assertEquals("0203", shown.toString());
    }

    private static Activity start(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks which screen the route asked for before building it; the read also takes that
        // intent off the queue.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user's pull at the list's end, once the last load has settled. */
    static void loadMore(SmartRefreshLayout srf) {
        settle(srf);
        // A true result means the layout started the next load; the settle before it makes sure no
        // earlier load is still running.
        assertTrue(srf.autoLoadMore());
    }

    /** A pull at the list's end while the server fails the list's path. */
    static void failedLoadMore(SmartRefreshLayout srf, String path) {
        // The stub server fails requests on this path while the property is set; it is cleared in
        // finally so later loads succeed.
        System.setProperty("stub.down", path);
        try {
            loadMore(srf);
            // Settling before the property is cleared makes sure the failed request really met the
            // down path.
            settle(srf);
        } finally {
            System.clearProperty("stub.down");
        }
    }

    static void settle(SmartRefreshLayout srf) {
        waitFor("idle list", () -> {
            // Each poll advances half a second of main-looper time so delayed posts run; None
            // means no refresh or load is in progress.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return srf.getState() == RefreshState.None;
        });
    }
}
