package com.box.lib_common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen's tabs: tab name to position, as the server orders them.
 */
public class MainTabUtils {
    public static final Map<String, Integer> tabPositions = new HashMap<>();
    /** The tab the main screen opens on (Discover) when the server names no known tab. */
    public static int defaultPosition = 1;
}
