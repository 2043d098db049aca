/*
 * Opens the share task screen through ARouter as a new visitor and follows one article through it.
 * Today's list must hold 3 articles, and a tap on one must start a share whose text begins with
 * its title. The server must then record a 20-coin award, and the "Shared" tab must list that
 * single article. The learn-more and back buttons are checked last: one opens the FAQ page, the
 * other returns to the main screen and finishes the task.
 */
package com.box.lib_award.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_apidata.Constants;
import com.box.lib_award.R;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.StubServer;
import testsupport.AppTest;

import static com.box.lib_award.view.AwardMeHappyFragmentTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: the share task's "today" and "shared" tabs hold the articles pages; a shared article moves to "shared"; learn more; back to main. */
public class AwardShareTaskActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void todayArticleSharedShowsUnderSharedThenBackToMain() throws IOException {
        newUser();
        ARouter.getInstance().build("/award/awardsharetaskactivity").navigation();
        // ARouter's navigation only records a started intent, so the activity is built from that
        // intent to get its real extras.
        AwardShareTaskActivity task = Robolectric.buildActivity(AwardShareTaskActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = task.findViewById(R.id.view_pager);
        assertEquals("Shared", pager.getAdapter().getPageTitle(1));
        // The pager's first child is the "today" page; the second is read the same way after the
        // tab switch.
        ListView today = pager.getChildAt(0).findViewById(R.id.lv_articles);
        waitFor("today's articles", () -> today.getCount() == 3);
        String title = today.getItemAtPosition(0).toString();
        shadowOf(today).performItemClick(0);
        // The started intent is a chooser, and the actual share intent is inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(task).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(title));

        // The share counts only once the server's user record shows the 20-coin award, so the
        // "Shared" tab is checked after that.
        waitFor("share counted", () -> StubServer.peek("user:" + UserManager.getInstance().getToken()).contains("\"award\":20"));
        ((android.widget.LinearLayout) task.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // The tab click posts its page change; idling lets it run before the shared list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView shared = pager.getChildAt(1).findViewById(R.id.lv_articles);
        waitFor("shared article", () -> shared.getCount() == 1 && shared.getItemAtPosition(0).toString().equals(title));

        task.findViewById(R.id.iv_learn_more).performClick();
        assertEquals(Constants.ME_FAQ, shadowOf(app).getNextStartedActivity().getStringExtra("mWebUrl"));
        task.findViewById(R.id.iv_back).performClick();
        // Back starts MyMainActivity and finishes the task screen as well.
        assertEquals("com.example.moudle_novel_ui.MyMainActivity", shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        assertTrue(task.isFinishing());
    }
}
