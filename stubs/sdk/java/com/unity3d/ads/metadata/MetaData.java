package com.unity3d.ads.metadata;

import android.content.Context;

/*
 * Stand-in for Unity Ads' metadata (the user's privacy settings handed to an ad service not served
 * here): only the members the app calls. No ad is requested, so the values go nowhere.
 */
public class MetaData {
    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        return true;
    }

    public void commit() {
    }
}
