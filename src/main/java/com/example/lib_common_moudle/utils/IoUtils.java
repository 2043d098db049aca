package com.example.lib_common_moudle.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
