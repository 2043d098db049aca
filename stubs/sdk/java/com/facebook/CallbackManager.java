package com.facebook;

import android.content.Intent;

/**
 * Stand-in for Facebook Login's callback manager (Facebook's SDK is a sign-in service, not served
 * here). The stand-in login answers without an activity result, so no result is taken here.
 */
public class CallbackManager {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
