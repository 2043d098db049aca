package com.example.lib_novel_sdk.view.cache;

import java.io.File;

/**
 * Builds paths under BookCachePath.dir as dir + id + separator + startPos + ".nb"; for example, id
 * "12" and startPos "3" give book_cache/12/3.nb.
 */
public class BookCacheFiles {
    // 是否有缓存
    public static  boolean hasCacheDir(){
        return FileUtils.pathExists(BookCachePath.dir);
    }
    /**
     * dir already ends with a separator, so this names the per-book folder.
     */
    public static  boolean hasCacheFile(String id){
        return FileUtils.pathExists(BookCachePath.dir+id);
    }
    public static  boolean hasBookFile(String id,String startPos){
        return FileUtils.pathExists(BookCachePath.dir+id+ File.separator+startPos+".nb");
    }
    /**
     * Creates the file and its parent folders when missing, unlike the checks beside it.
     */
    public static  File  getBookFile(String id,String startPos){
        return FileUtils.createFile(BookCachePath.dir+id+File.separator+startPos+".nb");
    }
    public static  boolean  bookFileExists(String id,String startPos){
        return    new File(BookCachePath.dir +id+File.separator +startPos+".nb").exists();
    }
}
