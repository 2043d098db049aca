/*
 * Both checks read the capabilities of the active network from ConnectivityManager; a missing
 * manager counts as no network.
 */
package com.box.lib_apidata.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The device's network: whether there is one, and its kind. */
public class NetWorkChoice {
    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities c = capabilities(context);
        return c != null && c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** "wifi", "mobile", "other" or "none". */
    public static String getNet(Context context) {
        NetworkCapabilities c = capabilities(context);
        if (c == null) {
            return "none";
        }
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports
        // "wifi"; any other transport, such as Ethernet, reports "other".
        return c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                : c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "mobile" : "other";
    }
}
