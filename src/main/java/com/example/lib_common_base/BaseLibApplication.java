package com.example.lib_common_base;

import android.app.Application;
import android.content.Context;

/**
 * Root Application of the app: keeps the application context for code that has none at hand.
 */
public class BaseLibApplication extends Application {
    public static Context mContext;

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
