/*
 * Drives the main screen in Robolectric through one test. It first waits for the cached
 * start-popup picture, then opens and destroys one screen to check that no popup shows afterwards.
 * A second screen is then set up to check the tabs, the popup, the kept user info, reading time
 * reaching the stub server, the library delete bar, a routed tab switch and the double-back exit.
 * Each screen is built from the intent the route leaves on the application's shadow, so a
 * RouterUtils call has to come before each buildActivity. The main looper is advanced by hand with
 * idleFor so that delayed posts run.
 */
package com.example.moudle_novel_ui;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TabHost;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.example.moudle_novel_ui.ui.dialog.StartPopupDialog;
import com.example.moudle_novel_ui.ui.fragment.ContentFragment;
import com.gy.library.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import stubserver.StubServer;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: the main screen, reached by its route, holds three tabs and opens on Discover with the cached
 * start popup; it keeps the user's info, sends reading time, shows the library delete bar; a tab
 * asked for through RouterUtils.gotoMainTab is shown when the screen comes back; back twice leaves.
 */
public class MainScreenTest extends AppTest {
    @Test
    public void tabsPopupUpkeepAskedTabAndBackTwice() {
        Application app = RuntimeEnvironment.getApplication();
        // The popup is built from this cached banner, so the cache has to be filled before any
        // screen opens, or the popup checks below would find nothing to show.
        waitFor("start popup picture", () -> HomeBookCache.getInstance().getItemsBean("sp_startpop_img") != null);
        // a screen left within the popup's second shows no popup on its gone window
        RouterUtils.gotoMain(app);
        // The whole lifecycle down to destroy runs before the looper moves, so anything the screen
        // delayed would target a window that is already gone.
        Robolectric.buildActivity(MyMainActivity.class, shadowOf(app).getNextStartedActivity()).create().start().resume()
                .pause().stop().destroy();
        // A second of main-looper time lets delayed posts run; an empty shown-dialog list then
        // proves the destroyed screen put up no popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        RouterUtils.gotoMain(app);
        // setup() runs create, start, postCreate, resume and visible, so the tab host and its
        // indicators exist before they are read.
        ActivityController<MyMainActivity> main = Robolectric.buildActivity(MyMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        MyMainActivity activity = main.get();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        String[] titles = {"Library", "Discover", "Me"};
        // Indicator order has to match the titles: index 0 Library, 1 Discover, 2 Me.
        for (int i = 0; i < 3; i++) {
            View indicator = tabs.getTabWidget().getChildTabViewAt(i);
            assertEquals(titles[i], ((TextView) indicator.findViewById(R.id.main_tab_indicator_textview)).getText().toString());
        }
        // The screen opens on the tab tagged CONTENT, and the fragment under that tag has to be a
        // ContentFragment.
        assertEquals("CONTENT", tabs.getCurrentTabTag());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CONTENT") instanceof ContentFragment);

        // The popup comes after a delay, so the looper is advanced a second before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof StartPopupDialog && popup.isShowing());
        // The dialog can be showing before its image arrives, so the drawable is waited on
        // separately.
        waitFor("popup picture", () -> ((ImageView) popup.findViewById(R.id.iv_start_popup)).getDrawable() != null);
        waitFor("user info kept", () -> HomeBookCache.getInstance().getBookDetail() != null);

        // The payload pairs book id 1001 with 95; the server check below looks only for the 1001
        // key under readTime, not for the 95.
        EventBus.getDefault().post(new Payload("read_duration", new Object[]{"1001", 95}));
        // The stub server's record for this visitor is looked up by the token prefixed with
        // "user:".
        String user = "user:" + UserManager.getInstance().getToken();
        waitFor("reading time on the server", () -> StubServer.peek(user).contains("\"readTime\":{\"1001\":"));
        TextView remove = activity.findViewById(R.id.tv_delete_library);
        // A count of 2 has to render as Remove(2); the hide event then has to set the view GONE,
        // not INVISIBLE.
        EventBus.getDefault().post(new Payload("show_library_delete", 2));
        assertEquals("Remove(2)", remove.getText().toString());
        EventBus.getDefault().post(new Payload("hide_library_delete"));
        assertEquals(View.GONE, remove.getVisibility());

        // Index 2 asks for the third tab; the started intent is fed back through newIntent, and
        // the pause and resume let the screen apply it, leaving the tab tagged MINE current.
        RouterUtils.gotoMainTab(activity, 2);
        main.newIntent(shadowOf(activity).getNextStartedActivity()).pause().resume();
        assertEquals("MINE", tabs.getCurrentTabTag());

        // The first back press only shows the toast and keeps the screen alive.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // With this manager installed, the exit that the second back press makes throws a
        // SecurityException instead of ending the test JVM; checkPermission is emptied so that
        // every other permission check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // finish has to have run before the exit call, because isFinishing is checked once the
            // exit throws.
            activity.onBackPressed();
            fail("the second back leaves the app");
        } catch (SecurityException expected) {
            assertTrue(activity.isFinishing());
        } finally {
            // Restored in finally, so later tests run without the exit hook even when an assertion
            // above fails.
            System.setSecurityManager(before);
        }
    }
}
