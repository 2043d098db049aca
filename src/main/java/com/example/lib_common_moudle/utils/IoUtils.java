/*
 * Closes a stream or other Closeable, ignoring null and dropping any IOException that close
 * throws.
 */
package com.example.lib_common_moudle.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /** Closes quietly; null is allowed. */
    public static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
