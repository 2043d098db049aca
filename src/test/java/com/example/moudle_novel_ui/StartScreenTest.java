/*
 * Checks the start screen in two runs. With the cached start picture, the screen shows the image
 * and a label ending in "s SKIP", starts nothing until two seconds of looper time pass, then
 * starts the main screen with the routed book id and chapter index and finishes itself. With the
 * cache cleared, it starts the main screen during setup. ARouter's navigation leaves the start
 * intent on the application's shadow, and the screen is built from that intent so the extras reach
 * it.
 */
package com.example.moudle_novel_ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.app_sdk.R;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.example.moudle_novel_ui.ui.activity.MyStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3: the start screen shows the cached start picture with its skip label and then opens the main
 * screen with the push extras; without a cached picture it goes straight on.
 */
public class StartScreenTest extends AppTest {
    @Test
    public void cachedPictureShowsWithSkipLabelThenMainOtherwiseStraightOn() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor("start picture", () -> HomeBookCache.getInstance().getItemsBean("sp_start_img") != null);
        // chapterIndex goes in as the int 2 but is read back from the main intent as the string
        // "2", so the screen forwards it as text.
        ARouter.getInstance().build("/app/activity/startactivity").withString("bookId", "1003").withInt("chapterIndex", 2).navigation(app);
        MyStartActivity start = Robolectric.buildActivity(MyStartActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ImageView picture = start.findViewById(R.id.iv_start);
        waitFor("picture drawn", () -> picture.getDrawable() != null);
        assertTrue(((TextView) start.findViewById(R.id.tv_start)).getText().toString().endsWith("s SKIP"));
        // No intent yet: the main screen waits for the picture's countdown.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Two seconds of main-looper time let the countdown run out and the main screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MyMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1003", main.getStringExtra("bookId"));
        assertEquals("2", main.getStringExtra("chapterIndex"));
        assertTrue(start.isFinishing());

        // Saving null clears the cached picture so the next screen takes the no-picture path; that
        // screen is built without an intent, so it carries no extras.
        HomeBookCache.getInstance().saveBanner("sp_start_img", null);
        MyStartActivity plain = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // Without a picture, the image view is not in the layout at all, and the main screen has
        // already been started during setup.
        assertNull(plain.findViewById(R.id.iv_start));
        assertEquals(MyMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }
}
