package com.box.lib_apidata.consts;

/**
 * Values handed along with the app's routes.
 */
public class RouterConsts {
    /** Id of the splash's hand-over to the main screen, new at each splash start. */
    public static String SplashToMainRouterUUID;
}
