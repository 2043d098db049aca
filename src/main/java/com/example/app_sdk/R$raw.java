/*
 * Holds static integer constants, one per raw resource name, and cannot be instantiated.
 */
package com.example.app_sdk;

public final class R$raw {
    public static final int beep = 2131820544;
    public static final int firebase_common_keep = 2131820545;
    public static final int keep = 2131820548;
    public static final int omsdk_v_1_0 = 2131820549;
    public static final int server_crt = 2131820551;

    /**
     * The private constructor blocks instances, so the constants are read only through the class.
     */
    private R$raw() {
    }
}
