/*
 * Runs each SettingRepository call as a fresh visitor against StubServer and checks both the
 * answers and what gets stored. Feedback sent is read back from the feedback list. The update
 * check must store its id and raise the settings red dot. The global config must land in
 * SharedPrefUtil. Push and language changes must show up in the user's record on the server.
 */
package com.box.lib_apidata.repository;

import android.app.Application;

import com.box.lib_apidata.entities.Feedback;
import com.box.lib_apidata.utils.RedDotHelper;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.StubServer;
import testsupport.AppTest;

import static com.box.lib_award.view.AwardMeHappyFragmentTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J28: each settings call reaches the server; the update check and the global config are kept in the settings. */
public class SettingRepositoryTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callsReachTheServerAndAnswersAreKept() throws IOException {
        // A new visitor token, so the feedback list and the user record start empty for this user.
        newUser();
        SettingRepository settings = new SettingRepository(app);
        settings.updateFeedback("Other", "More books please").toBlocking().first();
        // get(0) is this user's only feedback, since newUser started them with none.
        Feedback sent = settings.queryFeedbackList().toBlocking().first().getData().get(0);
        assertEquals("More books please", sent.content);

        assertEquals(101, settings.checkUpdate("googleplay").toBlocking().first().getData().getId());
        // The update id 101 from the answer is kept under update_id; 0 is the default when nothing
        // was stored.
        assertEquals(101, SharedPrefUtil.getInt(app, "update_id", 0));
        assertTrue(RedDotHelper.getRedDotState(app, RedDotHelper.TYPE_UPDATE, RedDotHelper.POSITION_SETTING));

        settings.queryGlobalConfig().toBlocking().first();
        // Defaults are chosen opposite to the expected values, so a key that is never written
        // fails the check.
        assertTrue(SharedPrefUtil.getBoolean(app, "liveswitch", false));
        assertEquals(5, SharedPrefUtil.getInt(app, "daily_report_times", 0));
        assertTrue(SharedPrefUtil.getString(app, "full_screen", "").contains("\"times\":2"));
        assertEquals(3, SharedPrefUtil.getInt(app, "qr_refreshTimes", 0));

        settings.pushSet("0").toBlocking().first();
        settings.updateUserConfig("pt").toBlocking().first();
        // StubServer keeps each user's record under "user:" plus the token, so peek shows what the
        // server stored.
        String user = StubServer.peek("user:" + UserManager.getInstance().getToken());
        // pushSet("0") must arrive as push false, and updateUserConfig("pt") as langType pt.
        assertTrue(user.contains("\"push\":false") && user.contains("\"langType\":\"pt\""));
        assertEquals("Invite friends", settings.queryFloatingEntry().toBlocking().first().getData().get(0).title);
    }
}
