/*
 * Process-wide uncaught-exception handler, created once through double-checked locking on a
 * volatile field; on any uncaught exception it kills its own process and exits with status 0.
 */
package com.example.lib_common_moudle.crash;

import android.content.Context;
import android.os.Process;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private static volatile CrashHandler sInstance;
  private Context context;

  private CrashHandler(Context context) {
    // Keeps the application context; later getInstance calls ignore their argument.
    this.context = context.getApplicationContext();
  }

  public static CrashHandler getInstance(Context context) {
    if (sInstance == null) {
      synchronized (CrashHandler.class) {
        if (sInstance == null) {
          sInstance = new CrashHandler(context);
        }
      }
    }
    return sInstance;
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    Process.killProcess(Process.myPid());
    System.exit(0);
  }
}
