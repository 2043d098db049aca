package com.box.lib_apidata.utils;

/** The value, or the default when it is null. */
public class ObjectUtils {
    public static <T> T getOrDefault(T defaultValue, T value) {
        return value != null ? value : defaultValue;
    }
}
