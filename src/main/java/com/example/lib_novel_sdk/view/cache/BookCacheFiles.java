package com.example.lib_novel_sdk.view.cache;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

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

    /** Makes the book's cache folder; true when it is there. */
    public static boolean cacheBook(String id) {
        return FileUtils.makeDir(BookCachePath.dir + id).isDirectory();
    }

    /** A bought chapter: its book gets a cache folder (the reader caches the text it loads). */
    public static boolean cacheChapter(String id, String text) {
        return !FileUtils.isEmptyPath(text) && cacheBook(id);
    }

    /** Keeps a chapter's text in the book's cache folder. */
    public static void saveChapter(String id, String chapterId, String text) throws IOException {
        try (BufferedSink sink = Okio.buffer(Okio.sink(getBookFile(id, chapterId)))) {
            sink.writeUtf8(text == null ? "" : text);
        }
    }

    /** The cached text of a chapter, or null when it is not cached. */
    public static String readChapter(String id, String chapterId) {
        if (!hasBookFile(id, chapterId)) return null;
        try (BufferedSource source = Okio.buffer(Okio.source(getBookFile(id, chapterId)))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }
}
