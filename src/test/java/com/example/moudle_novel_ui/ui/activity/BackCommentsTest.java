/*
 * Runs a reply thread end to end against the stub server. It posts a parent comment on book 1007,
 * one reply by a second visitor and one by this user, opens the comments list by its route, and
 * taps the parent row into the thread screen. From there it replies, deletes and pages. Posts go
 * through BookDetailsTest.comment and commentByAnotherUser, rows are read through row and text,
 * and paging uses HomeListsTest's loadMore, failedLoadMore and settle. The comments screen stays
 * alive so its reply count can be checked to follow the thread's changes.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.gy.library.network.RetrofitClient;
import com.gy.library.user.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTest;

import static com.example.moudle_novel_ui.ui.activity.BookCommentsTest.commentByAnotherUser;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.comment;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.routed;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.row;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.tapLater;
import static com.example.moudle_novel_ui.ui.activity.BookDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J13: a comment's thread shows its replies ten a page; a reply to a reply starts with "@name"; one's own reply can be deleted. */
public class BackCommentsTest extends AppTest {
    @Test
    public void threadRepliesAndDeletesOwnReply() throws Exception {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        comment("1007", "parent", null);
        // Reads the cid from the first entry of the first page for book 1007 with parent "-1"; the
        // parent just posted has to be that entry.
        String cid = JSON.parseObject(RetrofitClient.getEditApi().getComments("1007", "-1", 1, "1")
                .blockingFirst().string()).getJSONArray("list").getJSONObject(0).getString("cid");
        // Other user's reply first and own reply second, so the newer own reply is row 0 and the
        // other's is row 1.
        commentByAnotherUser("1007", "other reply", cid);
        comment("1007", "my reply", cid);

        BookCommentsActivity comments = routed(BookCommentsActivity.class, c -> RouterUtils.gotoComments(c, "1007", "-1", "-1"));
        // The parent row's reply count reads 2 once both replies are in.
        waitFor("parent comment", () -> "2".equals(text(row(comments, 0), R.id.tv_back_comments)));
        row(comments, 0).findViewById(R.id.li_back_comments).performClick();
        BackCommentsActivity thread = Robolectric.buildActivity(BackCommentsActivity.class,
                shadowOf(comments).getNextStartedActivity()).setup().get();
        RecyclerView replies = thread.findViewById(R.id.rv_details_comments);
        waitFor("replies", () -> replies.getAdapter().getItemCount() == 2);
        assertEquals("parent", text(thread.getWindow().getDecorView(), R.id.expandable_text));
        assertEquals("my reply", text(row(thread, 0), R.id.expandable_text));
        // Only one's own reply shows the delete icon.
        assertEquals(View.GONE, row(thread, 1).findViewById(R.id.iv_delete).getVisibility());

        String other = text(row(thread, 1), R.id.tv_item_name);
        // Tapping the other user's reply makes it the target, which is why the sent text gets the
        // "@name " prefix checked below.
        row(thread, 1).performClick();
        ((EditText) thread.findViewById(R.id.et_comment_back)).append("thanks");
        thread.findViewById(R.id.tv_comment_send).performClick();
        waitFor("reply on top", () -> replies.getAdapter().getItemCount() == 3
                && ("@" + other + " thanks").equals(text(row(thread, 0), R.id.expandable_text)));
        assertEquals("3", text(thread.getWindow().getDecorView(), R.id.tv_back_comments));
        // The comments list behind the thread moves to 3 as well, without being reopened.
        waitFor("comments screen refreshed", () -> "3".equals(text(row(comments, 0), R.id.tv_back_comments)));

        // tapLater keeps this tap out of the 900 ms gap after the send tap.
        tapLater(row(thread, 0).findViewById(R.id.iv_delete));
        waitFor("own reply deleted", () -> replies.getAdapter().getItemCount() == 2
                && "my reply".equals(text(row(thread, 0), R.id.expandable_text)));
        assertEquals("2", text(thread.getWindow().getDecorView(), R.id.tv_back_comments));

        // ten replies a page; a second page that failed comes with the next load-more
        for (int i = 1; i <= 9; i++) comment("1007", "more " + i, cid);
        SmartRefreshLayout srf = thread.findViewById(R.id.srf_comment);
        // The 2 earlier replies plus 9 more make 11, so a refresh shows a full first page of 10
        // and leaves the 11th for page two.
        srf.autoRefresh();
        HomeListsTest.settle(srf);
        waitFor("first page", () -> replies.getAdapter().getItemCount() == 10);
        // The first load-more fails while the path is down; the next one has to ask for page two
        // again and bring in the 11th reply.
        HomeListsTest.failedLoadMore(srf, "/rozcomment/user/pageBookComment");
        HomeListsTest.loadMore(srf);
        waitFor("second page", () -> replies.getAdapter().getItemCount() == 11);
    }
}
