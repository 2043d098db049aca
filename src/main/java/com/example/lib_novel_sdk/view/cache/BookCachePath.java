/*
 * Holds the book cache root: the app cache folder plus book_cache, ending with a separator.
 */
package com.example.lib_novel_sdk.view.cache;

import com.example.lib_common_base.BaseLibApplication;

import java.io.File;

public class BookCachePath {
   public static String dir= FileUtils.getCacheDirPath(BaseLibApplication.getmContext())+
           File.separator+"book_cache"+File.separator;
}
