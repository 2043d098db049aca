/*
 * Tests a book's comment list against the stub server. A book with no comments shows the empty
 * view. Eleven comments on book 1006, one by another visitor and ten of this user's, then fill a
 * first page of ten and a second page of one, which is asked for again after a failed load-more. A
 * comment written through the dialog is refused with a zero score, accepted at five, then deleted.
 * commentByAnotherUser swaps the stored token around a post so BookDetailsTest's helpers can write
 * as a second visitor.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_novel_sdk.ratingbar.AndRatingBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gy.library.network.RetrofitClient;
import com.gy.library.user.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.comment;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.routed;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.row;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.tapLater;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.text;
import static org.junit.Assert.assertEquals;

/** J12: a book's comments ten a page; writing one (score and text required); deleting one's own. */
public class BookCommentsTest extends AppTest {

    /** A comment by another (new visitor) user. */
    static void commentByAnotherUser(String bookId, String text, String pcid) throws Exception {
        // The current token is kept so it can be put back after the post, leaving the rest of the
        // test as this visitor.
        String mine = UserManager.getInstance().getToken();
        // A second visitor token is taken from the token field of a visitor login's response, sent
        // with an empty body.
        String other = JsonParser.parseString(RetrofitClient.getNovelApi().visitorLogin(new JsonObject()).blockingFirst().string())
                .getAsJsonObject().get("token").getAsString();
        UserManager.getInstance().saveToken(other);
        comment(bookId, text, pcid);
        UserManager.getInstance().saveToken(mine);
    }

    @Test
    public void pagesWritesAndDeletesOwnComments() throws Exception {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        BookCommentsActivity none = routed(BookCommentsActivity.class, c -> RouterUtils.gotoComments(c, "1008", "-1", "-1"));
        waitFor("empty view", () -> none.findViewById(R.id.li_comment_empty).getVisibility() == View.VISIBLE);
        // The other user's comment is posted first, so as the oldest it ends up at row 10, the
        // only item on page two.
        commentByAnotherUser("1006", "not mine", null);
        for (int i = 1; i <= 10; i++) comment("1006", "mine " + i, null);

        BookCommentsActivity comments = routed(BookCommentsActivity.class, c -> RouterUtils.gotoComments(c, "1006", "-1", "-1"));
        RecyclerView list = comments.findViewById(R.id.rv_details_comments);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout srf = comments.findViewById(R.id.srf_comment);
        HomeListsTest.failedLoadMore(srf, "/rozcomment/user/pageBookComment");
        HomeListsTest.loadMore(srf);
        waitFor("second page, asked again after it failed", () -> list.getAdapter().getItemCount() == 11);
        // Own comments show the delete icon; the other user's comment does not.
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals("not mine", text(row(comments, 10), R.id.expandable_text));
        assertEquals(View.GONE, row(comments, 10).findViewById(R.id.iv_delete).getVisibility());

        comments.findViewById(R.id.li_comment_commit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText("  new one ");
        dialog.findViewById(R.id.tv_commit).performClick();
        // Text alone is not enough: with the rating still 0, the commit is refused with a toast.
        assertEquals("The score cannot be 0", ShadowToast.getTextOfLatestToast());
        ((AndRatingBar) dialog.findViewById(R.id.rb_rating_bar)).setRating(5);
        dialog.findViewById(R.id.tv_commit).performClick();
        // The list goes back to page one: still 10 rows, with the new comment on top.
        waitFor("new comment on top of page one", () -> list.getAdapter().getItemCount() == 10 && "new one".equals(text(row(comments, 0), R.id.expandable_text)));

        // tapLater keeps the delete tap out of the 900 ms gap after the commit tap; once the new
        // comment is gone, "mine 10", the newest of the ten posted, is on top again.
        tapLater(row(comments, 0).findViewById(R.id.iv_delete));
        waitFor("comment deleted", () -> "mine 10".equals(text(row(comments, 0), R.id.expandable_text)));
    }
}
