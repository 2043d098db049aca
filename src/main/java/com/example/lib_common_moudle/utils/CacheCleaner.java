/*
 * Deletes the app's internal cache directory and, when external storage is mounted, its external
 * cache directory, while keeping two boolean preference flags as they were.
 */
package com.example.lib_common_moudle.utils;

import android.content.Context;
import android.os.Environment;

import com.example.lib_common_moudle.storage.SpHelper;

import java.io.File;

public class CacheCleaner {
    public static void clearCache(Context context) {
        // Both flags are read before anything is deleted and saved again afterwards. A flag that
        // was never set is stored as false from then on.
        boolean is_registered = SpHelper.getBoolean("sp_first_registered", false);
        boolean first_startup = SpHelper.getBoolean("first_install", false);
        File internalCacheDir = context.getCacheDir();
        if(internalCacheDir!=null){
            deleteDir(internalCacheDir);

        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                deleteDir(cacheDir);
            }
        }
        SpHelper.saveBoolean("sp_first_registered", is_registered);
        SpHelper.saveBoolean("first_install", first_startup);
    }

    /**
     * Works depth-first: it deletes the children, then the directory itself, including the root
     * that was passed in. It stops at the first failure and returns false, leaving the remaining
     * entries in place.
     */
    public static boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // For a plain file this is the only step; the result is whatever File.delete reports.
        return file.delete();
    }
}
