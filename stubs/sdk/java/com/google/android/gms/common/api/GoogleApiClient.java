/*
 * Holds the context and sign-in options that GoogleSignInApi reads to build its intent; unlike
 * Play services, this client never connects and addApi ignores its api argument.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/** Stand-in for Play services' API client (Google sign-in is a sign-in service, not served here). */
public class GoogleApiClient {
    private final Context context;
    private final GoogleSignInOptions options;

    private GoogleApiClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Context getContext() {
        return context;
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }

    public static class Builder {
        private final Context context;
        private GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(String api, GoogleSignInOptions options) {
            this.options = options;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, options);
        }
    }
}
