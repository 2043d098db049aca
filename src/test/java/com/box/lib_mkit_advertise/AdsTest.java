/*
 * Three tests use the app that AppTest starts. One launches the splash with a link and checks the
 * offer wall settings object is set once. One records RxBus loading events around an empty offer
 * wall. One opens the reader to check the house ad reports and a full-screen ad closing. Events
 * from RxBus subscriptions collect in one list, which actions() maps to action strings so their
 * order can be asserted.
 */
package com.box.lib_mkit_advertise;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.box.lib_common.deeplink.DeepLinkHelper;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_mkit_advertise.adSdk.OfferWallHelper;
import com.box.module_ganhocasual3.view.SplashActivity;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.moudle_novel_ui.ui.read.NovelReadActivity;
import com.fyber.Fyber;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30: the app starts its ad SDKs once (through the stand-ins) and keeps the Singular link it was
 * launched with; the splash, a full-screen ad's waiting screen and the offer wall go on when no ad or
 * survey comes; a house ad from the ad server shows in the reader's banner place, and the server hears
 * of its showing and its tap.
 */
public class AdsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * RxBus subscribers fill this list in arrival order, and the tests assert on that order
     * through actions().
     */
    private final List<AdRxEvent> events = new ArrayList<>();

    @Test
    public void appStartsAdSdksOnceKeepsSingularLinkAndSplashMovesOn() {
        // Clearing the static field first means the not-null check below shows that this launch
        // set it.
        OfferWallHelper.fyberSdk = null;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setData(Uri.parse("https://novel.sng.link/Ab1cd/x1?_dl=ganhocasual3%3A%2F%2Fbook%3FbookId%3D1001&_p=spring"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Fyber.Settings offerWall = OfferWallHelper.fyberSdk;
        assertNotNull(offerWall);
        assertEquals("ganhocasual3://book?bookId=1001", DeepLinkHelper.getLinkData().getString("DEEPLINK_KEY"));
        assertEquals("spring", DeepLinkHelper.getLinkData().getString("PASSTHROUGH_KEY"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // its 1500 ms, then 1000 ms to leave
        assertTrue("the splash moves on without an ad", splash.isFinishing());
        // A second splash launch must leave the very same Settings object, which shows the SDK
        // start runs once per process.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        assertSame(offerWall, OfferWallHelper.fyberSdk);
    }

    @Test
    public void offerWallSaysNoSurvey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Subscribed before showOfferWall so that the start-loading event is caught too.
        RxBus.getDefault().toObservable(AdRxEvent.class).subscribe(events::add);
        OfferWallHelper.showOfferWall(activity);
        waitFor("no survey", () -> app.getString(R.string.no_survey_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Rx_start_loading", "Rx_stop_loading"), actions());
    }

    @Test
    public void readerShowsHouseAdAndFullScreenAdClosesUnwatched() {
        // The reader is opened only after the visitor login. gotoReadByBookId queues the reader
        // intent that next() then takes.
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        RouterUtils.gotoReadByBookId(app, "1001", 1);
        NovelReadActivity reader = Robolectric.buildActivity(NovelReadActivity.class, next()).setup().get();
        ViewGroup top = reader.findViewById(R.id.lltoppad);
        waitFor("house ad", () -> top.getChildCount() > 0);
        ((ImageView) top.getChildAt(0)).performClick();
        // The regex needs adId 501 with type 1 and then type 2 in the events record, so the show
        // report must come before the click report.
        waitFor("show and click reported", () -> StubServer.peek("events").matches(
                ".*\"adId\":\"501\".*\"type\":\"1\".*\"adId\":\"501\".*\"type\":\"2\".*"));

        // Subscribed only now, so events holds just what the full-screen ad sends.
        RxBus.getDefault().toObservable(AdRxEvent.class).subscribe(events::add);
        AdManager.showAd(null, reader, 176, 0);
        waitFor("ad closed", () -> actions().contains("Rx_VIDEO_AD_CLOSE"));
        // The close event for the unwatched ad carries Boolean.FALSE as its data.
        assertEquals(Boolean.FALSE, events.get(actions().indexOf("Rx_VIDEO_AD_CLOSE")).getData());
        // showAd keeps the position it was given in the static currentAdPosition.
        assertEquals(176, AdManager.currentAdPosition);
    }

    /**
     * Keeps event order, so an index found here also points into events.
     */
    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (AdRxEvent e : events) actions.add(e.getAction());
        return actions;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }
}
