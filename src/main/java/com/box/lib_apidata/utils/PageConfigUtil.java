package com.box.lib_apidata.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The pages of the main screen as the server configured them: page name to tab position.
 */
public class PageConfigUtil {
    public static final Map<String, Integer> pageReflector = new HashMap<>();
}
