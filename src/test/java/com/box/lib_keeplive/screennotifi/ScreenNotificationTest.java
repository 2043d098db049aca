package com.box.lib_keeplive.screennotifi;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.lib_apidata.Constants;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_keeplive.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23: the full-screen push asked from the server shows its first item's picture and title, closes
 * the older popup, counts its showings, and "View" hands the push to Constants.NotifPath.
 */
public class ScreenNotificationTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ScreenNotificationActivity showPush() {
        ScreenNotification.readFullScrren(app);
        waitFor("popup from the server", () -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ScreenNotificationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void serverPushShowsClosesTheOlderOneAndViewHandsItOn() {
        ScreenNotificationActivity first = showPush();
        assertEquals("New chapter: A Wolf in Winter Coat", ((TextView) first.findViewById(R.id.content)).getText().toString());
        waitFor("push picture", () -> ((ImageView) first.findViewById(R.id.content_icon)).getDrawable() != null);

        ScreenNotificationActivity second = showPush();
        assertTrue(first.isFinishing());
        assertEquals(2, SharedPrefUtil.getInt(app, "full_screen_times", 0));
        assertTrue(app.getSharedPreferences(com.example.lib_common_moudle.AppConfig2.SP_NAME, 0).getLong("full_screen_show_time", 0) > 0);

        second.findViewById(R.id.view).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent view = sent.get(sent.size() - 1);
        assertEquals(Constants.NotifPath, view.getComponent().getClassName());
        assertEquals("1012", view.getStringExtra("sourceId"));
        assertEquals(Constants.PUSH_FROM_FULLSCREEN, view.getIntExtra("pushFrom", 0));
        assertTrue(second.isFinishing());
    }
}
