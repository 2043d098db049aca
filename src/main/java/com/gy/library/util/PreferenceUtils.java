/*
 * Static SharedPreferences helper for string values in the "shared" file, opened with
 * MODE_MULTI_PROCESS. init must run first: until a Context is set, getString returns the given
 * default and putString does nothing.
 */
package com.gy.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static Context context;
    public static void init(Context context){
        PreferenceUtils.context = context;
    }
    public static String getString(String key, String def){
        if(context!=null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("shared", Context.MODE_MULTI_PROCESS);
            return sharedPreferences.getString(key,def);
        }
        return def;
    }
    public static void putString(String key,String value){
        if(context!=null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("shared", Context.MODE_MULTI_PROCESS);
            // commit writes synchronously on the calling thread.
            sharedPreferences.edit().putString(key,value).commit();
        }
    }
}
