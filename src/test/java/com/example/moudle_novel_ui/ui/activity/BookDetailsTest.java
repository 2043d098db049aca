/*
 * Holds the helpers the comment tests share and two tests of the book details screen for book
 * 1005. routed starts a screen as a route would from a set-up caller, comment posts straight to
 * the edit API, row and text read list rows, and tapLater spaces out taps. The first test checks
 * the title, category, the chapters kept in the local database, the three-comment preview, writing
 * a comment, the full list, the chapter sheet, similar books, share and adding to the library. The
 * second test checks that the read button asks for the ad when logged in and for login after
 * logout.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_mkit_advertise.AdManager;
import com.example.app_sdk.R;
import com.example.lib_common_base.widget.RootView;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_novel_sdk.ratingbar.AndRatingBar;
import com.example.lib_novel_sdk.view.db.BookDbHelper;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J9: the details screen shows the server's book, keeps its chapters, shows three comments, adds to the library (and opens in its in-library state after); the read gate. */
public class BookDetailsTest extends AppTest {

    /** The screen a route opens from another screen. */
    static <T extends Activity> T routed(Class<T> type, Consumer<Activity> route) {
        // A plain Activity set up as the caller gives the route a screen to start from; the intent
        // it leaves builds the target, so extras arrive exactly as the route set them.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        route.accept(caller);
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /**
     * Posts a comment with score 4 and blocks for the server's answer; a reply passes the parent's
     * cid as pcid, and a top-level comment leaves pcid out. Any answer other than "1" fails the
     * calling test.
     */
    static void comment(String bookId, String text, String pcid) {
        JsonObject c = new JsonObject();
        c.addProperty("bid", bookId);
        c.addProperty("score", 4);
        c.addProperty("content", text);
        c.addProperty("charid", "-1");
        if (pcid != null) c.addProperty("pcid", pcid);
        assertEquals("1", RetrofitClient.getEditApi().submitComment(c).blockingFirst());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Scrolling first lets a holder exist for rows beyond the visible ones; the lookup is retried
     * until that position is bound.
     */
    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.rv_details_comments);
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screens take one tap each 900 ms: a tap after that. */
    static void tapLater(View v) throws InterruptedException {
        // 50 ms past the 900 ms gap, so the click is not dropped as a second tap.
        Thread.sleep(950);
        v.performClick();
    }

    @Test
    public void showsTheBookAndItsCommentsKeepsItsChaptersAndAddsItToTheLibrary() throws InterruptedException {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        // Three comments make the count read "3 Comments" once the screen loads.
        for (String t : new String[]{"first", "second", "third"}) comment("1005", t, null);

        BookDetailsActivity details = routed(BookDetailsActivity.class, c -> RouterUtils.gotoBookDetails(c, "1005"));
        TextView count = details.findViewById(R.id.tv_details_comments);
        // Count, stored chapters and title arrive separately, so all three are awaited together.
        waitFor("book, chapters and comments", () -> "3 Comments".equals(count.getText().toString())
                && BookDbHelper.getInstance().getChapterList("1005").blockingGet().size() == 3
                && "Paper Crowns".equals(text(details.getWindow().getDecorView(), R.id.tv_item_title)));
        assertEquals("Romance", text(details.getWindow().getDecorView(), R.id.tv_details_category));

        details.findViewById(R.id.li_details_comment).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((AndRatingBar) write.findViewById(R.id.rb_rating_bar)).setRating(4);
        ((EditText) write.findViewById(R.id.et_message)).setText("fourth");
        write.findViewById(R.id.tv_commit).performClick();
        // The new comment counts toward "4 Comments" and is shown first, yet the preview below
        // stays at 3 rows.
        waitFor("written comment first", () -> "4 Comments".equals(count.getText().toString())
                && "fourth".equals(text(row(details, 0), R.id.expandable_text)));
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.rv_details_comments)).getAdapter().getItemCount());

        tapLater(details.findViewById(R.id.li_details_comments));
        BookCommentsActivity all = Robolectric.buildActivity(BookCommentsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        waitFor("all comments", () -> ((RecyclerView) all.findViewById(R.id.rv_details_comments)).getAdapter().getItemCount() == 4);
        View shown = row(details, 0), listed = row(all, 0);
        // The preview row and the full list's first row have to agree field by field, and both
        // ratings have to be the 4 set in the dialog.
        for (int id : new int[]{R.id.tv_item_name, R.id.expandable_text, R.id.tv_item_time, R.id.tv_back_comments}) {
            assertEquals(text(listed, id), text(shown, id));
        }
        assertEquals(4f, ((AndRatingBar) shown.findViewById(R.id.rb_rating_bar)).getRating(), 0f);
        assertEquals(4f, ((AndRatingBar) listed.findViewById(R.id.rb_rating_bar)).getRating(), 0f);

        tapLater(details.findViewById(R.id.li_details_chapters));
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_details_chapters);
        waitFor("chapter rows", () -> sheet.findViewHolderForAdapterPosition(1) != null);
        // Tapping the row at position 1 has to start the next screen with extra_book_index 2.
        sheet.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, shadowOf(details).getNextStartedActivity().getIntExtra("extra_book_index", -1));

        RecyclerView like = details.findViewById(R.id.rv_details_like);
        waitFor("similar books", () -> like.findViewHolderForAdapterPosition(0) != null);
        assertFalse(text(like.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_title).isEmpty());
        tapLater(like.findViewHolderForAdapterPosition(0).itemView);
        String similar = shadowOf(details).getNextStartedActivity().getStringExtra("mBookId");
        // The similar book is a four-digit id starting with 10, and never 1005 itself.
        assertTrue(similar.matches("10\\d\\d") && !similar.equals("1005"));

        tapLater(details.findViewById(R.id.iv_details_share));
        // Share opens the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(details).getNextStartedActivity().getAction());

        tapLater(details.findViewById(R.id.li_details_add));
        // The add is checked in two places: the local book table and this visitor's record on the
        // stub server.
        waitFor("book in the library", () -> BookDbHelper.getInstance().queryBook("1005") != null
                && StubServer.peek("user:" + UserManager.getInstance().getToken()).contains("\"1005\""));
        BookDetailsActivity again = routed(BookDetailsActivity.class, c -> RouterUtils.gotoBookDetails(c, "1005"));
        // Opened again, the add control is selected and no longer takes taps.
        assertTrue(again.findViewById(R.id.tv_details_add).isSelected());
        assertFalse(again.findViewById(R.id.li_details_add).isClickable());
    }

    /** Logged in, another book's stored unlock ("…;10051") does not unlock this one: the ad closes unwatched. */
    @Test
    public void readAsksForLoginThenForTheAd() throws InterruptedException {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        // Stored before the screen opens, so the screen reads this value when it loads.
        SharedPrefUtil.saveString(RuntimeEnvironment.getApplication(), "novelUnLockCount", "," + UserManager.getInstance().getUuid() + ";10051");
        BookDetailsActivity details = routed(BookDetailsActivity.class, c -> RouterUtils.gotoBookDetails(c, "1005"));
        RootView root = (RootView) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        // The small loading view shows while the book info loads; once it hides, the button text
        // is final.
        waitFor("book info", () -> !root.isSmallLoadingShown());
        assertEquals("UNLOCK READING", text(details.getWindow().getDecorView(), R.id.tv_details_read));

        details.findViewById(R.id.tv_details_read).performClick();
        // The tap shows the small loading view while the ad is asked for; after it hides, the ad
        // position is 176 and no reading screen was started.
        assertTrue(root.isSmallLoadingShown());
        waitFor("ad closed", () -> !root.isSmallLoadingShown());
        assertEquals(176, AdManager.currentAdPosition);
        assertNull(shadowOf(details).getNextStartedActivity());

        UserManager.getInstance().logout();
        // After logout the same button starts the login screen for a result; tapLater clears the
        // gap after the earlier tap.
        tapLater(details.findViewById(R.id.tv_details_read));
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
