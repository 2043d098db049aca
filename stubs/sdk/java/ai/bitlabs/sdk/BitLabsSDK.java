package ai.bitlabs.sdk;

import android.content.Context;

/*
 * Stand-in for the BitLabs survey SDK (a survey/offer service, not served here): only the members
 * the app calls. Starting it fetches nothing: no survey comes from it.
 */
public class BitLabsSDK {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void init(Context context, String token, String uid) {
        }
    }
}
