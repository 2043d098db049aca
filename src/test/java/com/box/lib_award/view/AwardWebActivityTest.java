/*
 * Drives award web pages through the JS bridge that DWebView registers, with AwardWebActivity
 * opened the way the app opens it. The tests cover invite codes, phone codes, sharing, the page's
 * own app links and the switch to the backup host. They also check that a login reruns a
 * quick-read task, that an alert is answered and a coin popup shown, that the withdraw
 * interstitial is asked for, and that steps are counted. open makes each test a new visitor and
 * stores the controller and screen for later use.
 */
package com.box.lib_award.view;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.Manifest;
import android.view.WindowManagerGlobal;
import android.webkit.JsResult;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_apidata.Constants;
import com.box.lib_apidata.repository.UserDataRepository;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_mkit_advertise.AdManager;
import com.box.module_mkit_login.store.OtpPrefs;
import com.example.lib_common_moudle.AppConfig;
import com.example.moudle_novel_ui.ui.activity.LoginActivity;
import com.example.moudle_novel_ui.ui.activity.LoginTest;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.StubServer;
import testsupport.AppTest;
import wendu.dsbridge.DWebView;

import static com.box.lib_award.view.AwardMeHappyFragmentTest.award;
import static com.box.lib_award.view.AwardMeHappyFragmentTest.newUser;
import static com.box.lib_award.view.AwardMeHappyFragmentTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: an award page opens with its JS API: invite codes, phone codes, sharing, its own links and the backup host; a login reruns its task. */
public class AwardWebActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive the lifecycle through to destroy, which the alert test does.
     */
    private ActivityController<AwardWebActivity> controller;
    private AwardWebActivity screen;

    /** As a new user, opens the award page the way the app does; the page's bridge. */
    private DWebView.Bridge open(String page) throws IOException {
        newUser();
        // LoginRouter.openH5 starts the screen as the app does, and the activity is then built
        // from the recorded intent.
        LoginRouter.openH5(Constants.H5_HOST + page, page);
        controller = Robolectric.buildActivity(AwardWebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        screen = controller.get();
        DWebView web = screen.findViewById(com.box.lib_award.R.id.mm_award_web);
        assertEquals(Constants.H5_HOST + page, shadowOf(web).getLastLoadedUrl());
        // "_dsbridge" is the name DWebView gives its JavaScript interface, so calls on this object
        // go where the page's script calls go.
        return (DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge");
    }

    private static String code(String token) throws IOException {
        // Reads inviteCode out of the award user answer with the same greedy pattern as token.
        return award("GET", "api/award/user", token).replaceAll(".*\"inviteCode\":\"(\\w+)\".*", "$1");
    }

    @Test
    public void inviteCodeSharingLinksAndBackupHost() throws Exception {
        // The other visitor's code is fetched before open, because open switches the app to a new
        // user and that code must belong to someone else.
        String code = code(token(award("POST", "api/login/visitor", null)));
        DWebView.Bridge bridge = open("invite");
        bridge.call("confirmInvite", "{\"inviteCode\":\"" + code + "\"}");
        waitFor("reward popup", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("+500 coins", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The server records the inviter's code on the new user, not only the popup.
        assertTrue(StubServer.peek("user:" + UserManager.getInstance().getToken()).contains("\"invitedBy\":\"" + code + "\""));

        // Loading the award user stores the user's own code, which inviteMore puts into the share
        // link.
        new UserDataRepository(app).queryAwardUser().toBlocking().first(); // the user's code, as the "Me" page keeps it
        bridge.call("inviteMore", "{\"key\":\"Read with me\",\"findApp\":\"Get the app\"}");
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.DOWNLOAD_APK_URL + code(UserManager.getInstance().getToken())));

        DWebView web = screen.findViewById(com.box.lib_award.R.id.mm_award_web);
        // A "404 Not Found" title must switch Constants.H5_HOST to the backup address and report a
        // webview_exception event.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "404 Not Found");
        assertEquals(app.getString(com.box.lib_award.R.string.award_h5_backup_url), Constants.H5_HOST);
        waitFor("error reported", () -> StubServer.peek("events").contains("webview_exception"));

        // A link under the app's own scheme is handled by the client rather than loaded, and
        // navigation.back finishes the screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.appName + "://navigation.back"));
        assertTrue(screen.isFinishing());
    }

    /** An invite code counts once per user (not one's own); a phone code is right only as sent. */
    @Test
    public void inviteOnceAndPhoneCodeChecked() throws IOException {
        DWebView.Bridge bridge = open("phone");
        bridge.call("confirmInvite", "{\"inviteCode\":\"" + code(UserManager.getInstance().getToken()) + "\"}");
        // A user's own code is refused with a toast before any other code is tried.
        waitFor("own code refused", () -> "That is your own invite code".equals(ShadowToast.getTextOfLatestToast()));
        String other = "{\"inviteCode\":\"" + code(token(award("POST", "api/login/visitor", null))) + "\"}";
        bridge.call("confirmInvite", other);
        waitFor("accepted", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        bridge.call("confirmInvite", other);
        // The second confirm repeats the code that was already accepted, so the refusal is about
        // entering any code twice.
        waitFor("second code refused", () -> "You have already entered an invite code".equals(ShadowToast.getTextOfLatestToast()));

        bridge.call("sendVerifyCode", "{\"phoneNumber\":\"+5511912345678\"}");
        // A non-empty pin id in OtpPrefs shows that the send call answered.
        waitFor("code sent", () -> !OtpPrefs.getPinId(app).isEmpty());
        assertEquals("+5511912345678", SharedPrefUtil.getString(app, "otp_phone", "")); // the number, not the page's JSON
        String sent = StubServer.peek("otp:" + OtpPrefs.getPinId(app));
        // The wrong code is picked so it can never equal the sent one: a sent 000000 gives 111111,
        // anything else gives 000000.
        bridge.call("checkVerifyCode", "{\"mVerifyCode\":\"" + (sent.equals("000000") ? "111111" : "000000") + "\"}");
        waitFor("wrong code refused", () -> "check verifyCode failed".equals(ShadowToast.getTextOfLatestToast()));
        bridge.call("checkVerifyCode", "{\"mVerifyCode\":\"" + sent + "\"}");
        waitFor("phone bound", () -> "bind success".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialog still showing must be an AlertDialog, so no progress dialog from the code
        // check may be left open.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog))); // no spinner left
        assertTrue(StubServer.peek("user:" + UserManager.getInstance().getToken()).contains("\"phone\":\"+5511912345678\""));
    }

    /** A quick-read task opened logged out is done once a login succeeds, for the user who logged in. */
    @Test
    public void aLoginRunsThePagesQuickReadTaskAgain() {
        // The app's visitor login must finish before the token is cleared, or it could log the
        // user back in afterwards.
        waitFor("visitor token", () -> UserManager.getInstance().isLogin());
        UserManager.getInstance().saveToken("");
        ARouter.getInstance().build("/award/awardwebactivity").withString("mAwardUrl", Constants.H5_HOST + "faq")
                .withString("qrParameter", "taskId=qr_read_1&tag=qr").navigation();
        screen = Robolectric.buildActivity(AwardWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LoginRouter.login(screen, 101, "award", LoginRouter.SOURCE_TAG);
        // The login screen is built from the intent the award screen started for a result, which
        // closes the loop back to it.
        LoginTest.loginWithGoogle(Robolectric.buildActivity(LoginActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get());
        // The 50 coins must land on the record of the user who just logged in, found by the new
        // token.
        waitFor("task coins for the new user", () -> StubServer.peek("user:" + UserManager.getInstance().getToken()).contains("\"award\":50"));
    }

    /** The page's alert is answered (its script goes on), its coin reward shows, and the web view goes with the screen. */
    @Test
    public void alertAnsweredCoinsShownWebViewDestroyed() throws IOException {
        open("faq");
        DWebView web = screen.findViewById(com.box.lib_award.R.id.mm_award_web);
        boolean[] answered = {false};
        // onJsAlert returning true means the client handled the alert, and the flag shows it also
        // confirmed the JsResult so the page's script can continue.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "Done", new JsResult(r -> answered[0] = true)));
        assertTrue(answered[0]);

        // The showSDKAD link carries the reward, and the showpuzzlePopup event then shows it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.appName + "://showSDKAD?rewards=100");
        RxBus.getInstance().post(new AdRxEvent("showpuzzlePopup"));
        // The popup is its own window, so every window's views are searched rather than the
        // activity's.
        waitFor("coins popup", () -> WindowManagerGlobal.getInstance().getWindowViews().stream()
                .map(v -> (TextView) v.findViewById(com.box.lib_common.R.id.tv_award_count))
                .anyMatch(t -> t != null && t.isShown() && t.getText().toString().equals("+100 coins")));

        // Running the full pause, stop and destroy sequence lets onDestroy run, and the web view
        // must be destroyed along with the screen.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void withdrawPageShowsItsInterstitial() throws IOException {
        open("withdraw");
        // Opening the withdraw page must set AdManager.currentAdPosition to 32.
        waitFor("interstitial place 32 asked for", () -> AdManager.currentAdPosition == 32);
    }

    /** The walk page counts today's steps from the step counter (the device: Robolectric's sensor manager), from the day's first count. */
    @Test
    public void walkPageCountsTodaysSteps() throws IOException {
        // The permission is granted and the counter added before open, so the walk page finds the
        // sensor when it starts listening.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        DWebView.Bridge bridge = open("walk");
        // The first reading of the day sets the start point: 5000 then 5120 gives 5120 - 5000 =
        // 120 steps.
        for (float count : new float[]{5000, 5120}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{count}).build());
        }
        assertEquals("120", bridge.call("getTodaySteps", "{}"));
    }
}
