package com.box.lib_mkit_advertise.rozAd;

/** House-ad (RozAd) keys. */
public class RozAdUtil {
    /** The key a house ad is reported under: its id. */
    public static String adKey(String adId) {
        return "roz_" + adId;
    }
}
