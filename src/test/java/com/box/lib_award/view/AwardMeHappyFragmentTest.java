/*
 * Checks the award "Me" fragment against the award host. A new visitor earns 80 coins from a done
 * task. The fragment, opened through ARouter, must show the coins, the rupee balance, the invite
 * code, the notice dot and the banner. Its buttons must copy the code, open the withdraw page and
 * offer an update. When logged out, the wallet must send the user to login and then show the new
 * user's wallet. award, token and newUser are static, and the other award tests use them for raw
 * requests and for a fresh visitor.
 */
package com.box.lib_award.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_apidata.Constants;
import com.box.lib_award.R;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.example.moudle_novel_ui.ui.activity.LoginActivity;
import com.example.moudle_novel_ui.ui.activity.LoginTest;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: the "Me" page shows the award user and wallet from the server; its buttons copy, check for updates and open pages (login first when logged out, then it refreshes). */
public class AwardMeHappyFragmentTest extends AppTest {
    /** A request to the award host as the given user (null: none); its answer. */
    public static String award(String method, String path, String token) throws IOException {
        // The base address comes from the app's award_base_url resource, so these requests reach
        // the same host the app uses.
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.award_base_url) + path).openConnection();
        c.setRequestMethod(method);
        // Sending the header only with a token lets one helper make both logged-in and anonymous
        // calls, such as the visitor login.
        if (token != null) c.setRequestProperty("AUTH-TOKEN", token);
        // HttpURLConnection throws IOException from getInputStream on an error status, so a failed
        // call fails the test here.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static String token(String visitorLogin) {
        // Example: {"data":{"token":"ab12"}} gives ab12. The greedy leading .* picks the last
        // token field, and text with no match comes back whole.
        return visitorLogin.replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
    }

    /** The app's user is a new visitor (once the app's own visitor login is done). */
    public static void newUser() throws IOException {
        // Waiting for the app's own visitor login first keeps it from landing later and
        // overwriting the token saved next.
        waitFor("visitor token", () -> UserManager.getInstance().isLogin());
        UserManager.getInstance().saveToken(token(award("POST", "api/login/visitor", null)));
    }

    @Test
    public void showsTheWalletCopiesTheCodeAndOpensPages() throws IOException {
        newUser();
        award("POST", "api/award/task/done?taskId=qr_read_2", UserManager.getInstance().getToken()); // 80 coins
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment me = (Fragment) ARouter.getInstance().build("/award/AwardMeHappyFragment").navigation();
        // commitNow attaches synchronously, so the fragment's views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TextView coins = host.findViewById(R.id.tv_income_coins), code = host.findViewById(R.id.tv_me_code);
        // The wallet and the code load over the network, so the test polls instead of asserting at
        // once.
        waitFor("wallet and invite code", () -> coins.getText().toString().equals("80") && code.getText().toString().contains("GC"));
        // 80 coins show as ₹0.08 in both the balance and the total income.
        assertEquals("₹0.08", ((TextView) host.findViewById(R.id.tv_income_balance)).getText().toString());
        assertEquals("Total income:₹0.08>", ((TextView) host.findViewById(R.id.tv_total_income)).getText().toString());
        waitFor("unread notice dot", () -> host.findViewById(R.id.iv_message_dots).getVisibility() == View.VISIBLE);
        waitFor("house ad banner", () -> host.findViewById(R.id.operate_view).getVisibility() == View.VISIBLE);

        click(host, R.id.invite_code_copy);
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the bare code; the label adds the "Invite code: " prefix.
        assertEquals(code.getText().toString(), "Invite code: " + clip.getPrimaryClip().getItemAt(0).getText());

        click(host, R.id.tv_withdraw);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The withdraw button starts AwardWebActivity with Constants.WITHDRAW in mAwardUrl.
        assertEquals(AwardWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constants.WITHDRAW, page.getStringExtra("mAwardUrl"));

        click(host, R.id.tv_me_check_update);
        waitFor("update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("New version 1.0.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Detaching destroys the view but keeps the fragment, so the login event below reaches a
        // fragment that has no view.
        host.getSupportFragmentManager().beginTransaction().detach(me).commitNow(); // the view goes, the page stays
        RxBus.getInstance().post(new AdRxEvent("login_success_award"));
        // Idling delivers the posted event on the main looper before the view comes back.
        shadowOf(Looper.getMainLooper()).idle();
        host.getSupportFragmentManager().beginTransaction().attach(me).commitNow();

        // An empty token counts as logged out for UserManager.
        UserManager.getInstance().saveToken(""); // logged out: the wallet needs a login first
        click(host, R.id.ll_income_balance);
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginTest.loginWithGoogle(Robolectric.buildActivity(LoginActivity.class, login).setup().get());
        // The wallet shows 0 only once the fragment has reloaded for the Google-logged-in user,
        // who has no coins.
        waitFor("the new user's wallet", () -> ((TextView) host.findViewById(R.id.tv_income_coins)).getText().toString().equals("0"));
    }

    /** A click past the buttons' double-tap guard. */
    private static void click(AppCompatActivity host, int id) {
        // Moving the clock on 600ms first gets past the double-tap guard, so back-to-back clicks
        // in the test are not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        host.findViewById(id).performClick();
        // Idling afterwards runs whatever the click posted before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
