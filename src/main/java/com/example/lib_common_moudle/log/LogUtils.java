/*
 * Writes debug and error logs only while isDebug holds, and splits long messages into pieces of at
 * most 1000 characters, each written as its own log line under the same tag.
 */
package com.example.lib_common_moudle.log;

import android.util.Log;

import com.example.lib_common_moudle.AppConfig;

public class LogUtils {
  public static void debug(final String tag, String msg) {
    if (isDebug()) {
      if (msg == null) {
        return;
      }
      int segmentSize = 1000;
      int length = msg.length();
      // Example: a 2500-character message logs as 0–1000, 1000–2000 and 2000–2500; an empty
      // message logs nothing.
      for (int i = 0; i < length; i = i + segmentSize) {
        int end = i + segmentSize;
        Log.d(tag, msg.substring(i, Math.min(length, end)));
      }
    }
  }

  public static void error(final String tag, String msg) {
    if (isDebug()) {
      if (msg == null) {
        return;
      }
      int segmentSize = 1000;
      int length = msg.length();
      for (int i = 0; i < length; i = i + segmentSize) {
        int end = i + segmentSize;
        Log.e(tag, msg.substring(i, Math.min(length, end)));
      }
    }
  }


  public static boolean isDebug() {
    return AppConfig.versionName.endsWith(".111") || AppConfig.versionName.endsWith(".222");
  }
}
