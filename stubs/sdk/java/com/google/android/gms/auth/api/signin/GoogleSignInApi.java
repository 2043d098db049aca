package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Sign-In (a sign-in service, not served here): the sign-in intent opens
 * {@link SignInStandInActivity}, which signs in the made-up account {@link #account} and answers
 * its ID token, the same token for the same account every time.
 */
public class GoogleSignInApi {
    /** The made-up account the stand-in signs in (a test may choose another). */
    public static String account = "reader.google@example.com";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInStandInActivity.class)
                .putExtra("account", account)
                .putExtra("serverClientId", client.getOptions().serverClientId);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String idToken = data.getStringExtra("idToken");
        if (idToken == null) return new GoogleSignInResult(null);
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("account"), idToken));
    }

    /** Signs the account in and finishes at once with the result. */
    public static class SignInStandInActivity extends Activity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String email = getIntent().getStringExtra("account");
            String clientId = getIntent().getStringExtra("serverClientId");
            String idToken = "gid." + java.util.UUID.nameUUIDFromBytes(
                    (clientId + ":" + email).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            setResult(RESULT_OK, new Intent().putExtra("account", email).putExtra("idToken", idToken));
            finish();
        }
    }
}
