/*
 * Sets up the app process. It stores itself for static access, tracks whether any screen is
 * started, forces English resources and runs hooks that subclasses fill in. onCreate registers the
 * lifecycle callbacks first, then applies the language, calls initLiveService and sets the widget
 * debug flag from the version name. Only in the main process does it hand asyncInit to TaskRunner
 * and initialize ARouter. asyncInit installs the crash handler and then calls asyncInitService.
 * initScreenServices runs once, from the first screen created.
 */
package com.example.lib_common_moudle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_common_base.BaseLibApplication;
import com.example.lib_common_base.widget.WidgetConfig;
import com.example.lib_common_moudle.crash.CrashHandler;
import com.example.lib_common_moudle.executor.TaskRunner;

import java.util.List;
import java.util.Locale;

public class BaseApplication extends BaseLibApplication {
  private static BaseApplication application;
  /** True while one of the app's screens is started (on screen). */
  public boolean isForeground;
  /**
   * Count of started screens, for example: A starts (1), B starts (2), A stops (1, still
   * foreground), B stops (0, not foreground).
   */
  private int startedScreens;
  /**
   * Guards initScreenServices so it runs once per process, even when later screens are created.
   */
  private boolean screenServicesStarted;

  public static BaseApplication getApplication() {
    return application;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before the rest of onCreate, so getApplication already works for code those steps run.
    application = this;
    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityStarted(Activity activity) {
        isForeground = ++startedScreens > 0;
      }

      @Override
      public void onActivityStopped(Activity activity) {
        isForeground = --startedScreens > 0;
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!screenServicesStarted) {
          screenServicesStarted = true;
          initScreenServices(activity);
        }
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    });
    setLanguage();
    initLiveService();

    // Uses the same version-suffix rule as LogUtils.isDebug, so widget debug mode and debug
    // logging switch on and off together.
    if (AppConfig.versionName.endsWith(".111") || AppConfig.versionName.endsWith(".222")) {
      WidgetConfig.isDebug = true;
    } else {
      WidgetConfig.isDebug = false;
    }
    // Other processes of the app skip the crash handler, asyncInitService and ARouter setup.
    if (isMainProcess()) {
      TaskRunner.execute(this::asyncInit);
      ARouter.init(this);
    }
  }

  /**
   * Forces English whatever the device language. Both the default Locale and the resource
   * configuration are set, so Locale-based formatting and resource lookups both give English.
   */
  private void setLanguage() {
    // 指定为英语
    Locale.setDefault(new Locale("en"));
    // 获得res资源对象
    Resources resources = getResources();
    // 获得设置对象
    Configuration config = resources.getConfiguration();
    // 获得屏幕参数：主要是分辨率，像素等。
    DisplayMetrics dm = resources.getDisplayMetrics();
    // 语言
    config.locale = Locale.ENGLISH;

    resources.updateConfiguration(config, dm);
  }

  protected void initLiveService() {
  }

  protected void asyncInitService() {
  }

  /** Services that need a screen: started once, on the first one (the screen the app was launched with). */
  protected void initScreenServices(Activity activity) {
  }

  private void asyncInit() {
    // Installed before asyncInitService, so crashes during subclass setup also reach CrashHandler.
    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(mContext));
    asyncInitService();
  }

  /**
   * @return Whether the current process is the main process
   */
  public boolean isMainProcess() {
    ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
    // A null manager or a null process list counts as not main, so the main-process setup is
    // skipped.
    if (am == null) return false;
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    if (processInfos == null) return false;
    String mainProcessName = getPackageName();
    int myPid = Process.myPid();
    // Matches this process's pid together with the package name; secondary processes run under
    // other names and fail the check.
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if (info.pid == myPid && mainProcessName.equals(info.processName)) {
        return true;
      }
    }
    return false;
  }
}
