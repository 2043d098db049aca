package com.box.lib_mkit_advertise.rozAd;

/**
 * House-ad helpers.
 */
public class RozAdUtil {
    /** The key a house ad is reported under: "roz_" and its id. */
    public static String adKey(String adId) {
        return "roz_" + adId;
    }
}
