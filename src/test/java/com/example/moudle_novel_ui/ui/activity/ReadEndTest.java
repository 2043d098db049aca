/*
 * Follows a reader from the last chapter of book 1003 into the read-end screen. It routes to the
 * reader and opens it through ReaderTest's next/open helpers, then waits for the chapter 3
 * heading. It taps forward until a started activity is recorded, checks that intent's extras, and
 * builds ReadEndActivity from it. Finally it compares the first recommended title before and after
 * the change button, and checks that the back row sets the pending tab. Native graphics mode lets
 * the page view draw with real rendering for ReaderTest's text and tap helpers.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.router.RouterUtils;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import testsupport.AppTest;

import static com.example.moudle_novel_ui.ui.read.ReaderTest.next;
import static com.example.moudle_novel_ui.ui.read.ReaderTest.open;
import static com.example.moudle_novel_ui.ui.read.ReaderTest.tap;
import static com.example.moudle_novel_ui.ui.read.ReaderTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J11: the last page of a book opens the read-end page: status, recommendations, change, back to Discover. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadEndTest extends AppTest {
    @Test
    public void lastPageOpensReadEndWithRecommendationsThatChange() throws Exception {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        RouterUtils.gotoReadByBookId(RuntimeEnvironment.getApplication(), "1003", 3);
        View page = open(next()).get().findViewById(R.id.pvPage);
        waitFor("last chapter", () -> text(page).startsWith("Chapter 3 The Festival Menu"));
        Intent end = null;
        // At most five taps at 0.9 are made, and the loop stops at the first tap that starts an
        // activity. If none does, end stays null and the next line fails.
        for (int i = 0; i < 5 && end == null; i++) {
            tap(page, 0.9f);
            end = next();
        }
        assertEquals(ReadEndActivity.class.getName(), end.getComponent().getClassName());
        // The intent carries flag 1 and category "Romance" for this book, and the read-end screen
        // is built from exactly this intent.
        assertEquals(1, end.getIntExtra("flag", 0));
        assertEquals("Romance", end.getStringExtra("category"));

        ReadEndActivity readEnd = Robolectric.buildActivity(ReadEndActivity.class, end).setup().get();
        waitFor("recommendations", () -> firstTitle(readEnd) != null);
        assertEquals("Ending the Book", ((TextView) readEnd.findViewById(R.id.tv_title)).getText().toString());
        String first = firstTitle(readEnd);
        readEnd.findViewById(R.id.tv_change).performClick();
        // Each poll re-runs firstTitle, which also idles the looper, so the reloaded grid gets a
        // chance to bind.
        waitFor("other recommendations", () -> !first.equals(firstTitle(readEnd)));

        // Over a second separates the change tap from the back tap, the same gap the other screen
        // tests leave between taps.
        Thread.sleep(1100);
        readEnd.findViewById(R.id.li_back_dis).performClick();
        // Going back to Discover is seen as pendingTabIndex set to 1, not as a started activity.
        assertEquals(1, AppConfig.pendingTabIndex);
    }

    /** The first recommended book's title once the grid shows it, else null. */
    private static String firstTitle(ReadEndActivity readEnd) {
        // Each call advances the main looper by 50 ms, so polling through waitFor lets posted work
        // and the grid's layout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView grid = readEnd.findViewById(R.id.rv_category);
        // This is null while the grid or its first child does not exist yet, which is the state
        // waitFor keeps polling through.
        View first = grid == null ? null : grid.getChildAt(0);
        return first == null ? null : ((TextView) first.findViewById(R.id.tv_item_title)).getText().toString();
    }
}
