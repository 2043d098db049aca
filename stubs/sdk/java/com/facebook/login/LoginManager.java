package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for Facebook Login (a sign-in service, not served here): a login signs in the made-up
 * account {@link #account} at once and hands the registered callback its access token, the same
 * token for the same account every time.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    /** The made-up account the stand-in signs in (a test may choose another). */
    public static String account = "reader.fb@example.com";

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        UUID id = UUID.nameUUIDFromBytes(("facebook:" + account).getBytes(StandardCharsets.UTF_8));
        AccessToken token = new AccessToken("EAA" + id.toString().replace("-", ""),
                String.valueOf(id.getMostSignificantBits() & Long.MAX_VALUE));
        FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(new LoginResult(token)));
        }
    }
}
