package com.example.moudle_novel_ui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_web_moudle.SettingWebActivity;
import com.example.lib_web_moudle.WebPageTest;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.JsonParser;
import com.gy.library.network.RetrofitClient;
import com.gy.library.user.UserManager;
import com.gy.library.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;
import testsupport.AppTest;
import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: a login link opens the login screen; "log in with Google" returns logged in as the server's user; its privacy link. */
public class LoginTest extends AppTest {
    private static LoginActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.gotoLoginAward(caller, 101, "", RouterUtils.defaultTab);
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LoginActivity.class, open).setup().get();
    }

    /** "Log in with Google" on the login screen, as the sign-in stand-in answers it. */
    public static void loginWithGoogle(LoginActivity login) {
        login.findViewById(R.id.rl_google).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity google = Robolectric.buildActivity(GoogleSignInApi.SignInStandInActivity.class, signIn).setup().get();
        shadowOf(login).receiveResult(signIn, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        waitFor("login answered", login::isFinishing);
    }

    @Test
    public void googleLoginPutsTheServersUserInTheHeaders() {
        loginWithGoogle(open());

        String uuid = JsonParser.parseString(StubServer.peek("user:" + UserManager.getInstance().getToken()))
                .getAsJsonObject().get("uuid").getAsString();
        assertEquals(uuid, UserManager.getInstance().getUuid());
        // the next request carries the new user: the server answers with that user's info
        assertEquals(uuid, RetrofitClient.getNovelApi().getUserInfo().blockingFirst().getName());
        // a saved name leaves a request without a form body (this GET) as it is
        PreferenceUtils.putString("name", "Reader");
        assertEquals(uuid, RetrofitClient.getNovelApi().getUserInfo().blockingFirst().getName());
    }

    @Test
    public void privacyLinkShowsThePrivacyPolicy() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.tv_privacy).performClick();
        Activity page = Robolectric.buildActivity(SettingWebActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String url = shadowOf((DWebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(AppConfig.WEB_HOST + "/account/privacy", url);
        assertTrue(WebPageTest.served(url).contains("<h1>Privacy Policy</h1>"));
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.back_text)).getText().toString());
    }
}
