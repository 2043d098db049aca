/*
 * Scans each network ConnectivityManager reports and returns true at the first that has the VPN
 * transport; with no networks, or none using a VPN, the result is false.
 */
package com.box.lib_common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the device's traffic goes through a VPN.
 */
public class VpnUtils {
    public static boolean isVpnUsed(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // Capabilities are null for a network the manager no longer knows.
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }
}
