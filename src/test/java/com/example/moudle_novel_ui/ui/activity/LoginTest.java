package com.example.moudle_novel_ui.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.JsonParser;
import com.gy.library.network.RetrofitClient;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J17: a login link opens the login screen; "log in with Google" returns logged in as the server's user. */
public class LoginTest extends AppTest {
    @Test
    public void googleLoginPutsTheServersUserInTheHeaders() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.gotoLoginAward(caller, 101, "", RouterUtils.defaultTab);
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();

        login.findViewById(R.id.rl_google).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity google = Robolectric.buildActivity(GoogleSignInApi.SignInStandInActivity.class, signIn).setup().get();
        shadowOf(login).receiveResult(signIn, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        waitFor("login answered", login::isFinishing);

        String uuid = JsonParser.parseString(StubServer.peek("user:" + UserManager.getInstance().getToken()))
                .getAsJsonObject().get("uuid").getAsString();
        assertEquals(uuid, UserManager.getInstance().getUuid());
        // the next request carries the new user: the server answers with that user's info
        assertEquals(uuid, RetrofitClient.getNovelApi().getUserInfo().blockingFirst().getName());
    }
}
