package com.box.lib_keeplive.screennotifi;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.lib_apidata.Constants;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_keeplive.R;
import com.example.moudle_novel_ui.ui.activity.BookDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23: unlocking the phone asks the server for the full-screen push, which shows its first item's
 * picture and title, closes the older popup and counts its showings; the times and interval of the
 * global config that the app stores as it starts hold later unlocks back; "View" hands the push to
 * Constants.NotifPath, which opens the pushed book's details.
 */
public class ScreenNotificationTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ScreenNotificationActivity unlock() {
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        waitFor("popup from the server", () -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ScreenNotificationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void unlockShowsNothing() throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        waitFor("unlock delivered", () -> true);
        Thread.sleep(1000);
        waitFor("any answer", () -> true);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** Moves the last show back by the config's interval (3600 s). */
    private void anHourLater() {
        SharedPrefUtil.saveLong(app, "full_screen_show_time", System.currentTimeMillis() - 3_600_000);
    }

    @Test
    public void unlockShowsThePushWithinItsConfigAndViewOpensTheBook() throws InterruptedException {
        waitFor("global config stored at start", () -> SharedPrefUtil.getString(app, "full_screen", null) != null); // times 2, interval 3600
        ScreenNotificationActivity first = unlock();
        assertEquals("New chapter: A Wolf in Winter Coat", ((TextView) first.findViewById(R.id.content)).getText().toString());
        waitFor("push picture", () -> ((ImageView) first.findViewById(R.id.content_icon)).getDrawable() != null);

        unlockShowsNothing();
        anHourLater();
        ScreenNotificationActivity second = unlock();
        assertTrue(first.isFinishing());
        assertEquals(2, SharedPrefUtil.getInt(app, "full_screen_times", 0));
        anHourLater();
        unlockShowsNothing();

        second.findViewById(R.id.view).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent view = sent.get(sent.size() - 1);
        assertEquals(Constants.NotifPath, view.getComponent().getClassName());
        assertEquals(Constants.PUSH_FROM_FULLSCREEN, view.getIntExtra("pushFrom", 0));
        assertTrue(second.isFinishing());
        waitFor("pushed book", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1012", details.getStringExtra("mBookId"));
    }
}
