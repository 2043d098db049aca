/*
 * Stores a list of strings as one JSON array string under a settings key, and reads it back as a
 * new, modifiable ArrayList.
 */
package com.box.lib_apidata.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** A list of strings kept in the settings (as JSON). */
public class SharedPrefStrListUtil {
    public static List<String> getStrListValue(Context context, String key) {
        String json = SharedPrefUtil.getString(context, key, "");
        // An absent key reads as the empty default, which gives an empty list.
        return json.isEmpty() ? new ArrayList<>() : new ArrayList<>(JSON.parseArray(json, String.class));
    }

    public static void putStrListValue(Context context, String key, List<String> values) {
        SharedPrefUtil.saveString(context, key, JSON.toJSONString(values));
    }
}
