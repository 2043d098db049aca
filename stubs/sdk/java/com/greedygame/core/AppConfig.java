package com.greedygame.core;

import android.content.Context;

/*
 * Stand-in for GreedyGame's app settings (an ad service, not served here): only the members the
 * app calls. The stand-in SDK uses none of them.
 */
public class AppConfig {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder withAppId(String appId) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig();
        }
    }
}
