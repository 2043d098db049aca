package com.maticoo.sdk;

/*
 * Stand-in for Maticoo's start-up settings (an ad service, not served here): only the members the
 * app calls. The stand-in SDK uses none of them.
 */
public class InitConfiguration {
    public static class Builder {
        public Builder appKey(String appKey) {
            return this;
        }

        public Builder logEnable(boolean enable) {
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration();
        }
    }
}
