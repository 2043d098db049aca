/*
 * Holds one chapter as a plain greenDAO entity: the string id is the primary key, and bookId ties
 * the row to its book so that a book's chapters can be found by that value.
 */
package com.box.lib_apidata.db.novel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** One chapter of a book's chapter list (greenDAO entity), stored under its book's id. */
@Entity
public class BookChapterBean {
    /**
     * The key is a String, so nothing assigns it on insert; it must be set before the chapter is
     * saved.
     */
    @Id
    private String id;
    private String bookId;
    private String title;
    /**
     * The word count is kept as text, so any sum or comparison needs parsing first.
     */
    private String wordCount;
    private int lock;
    private boolean autoLock;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public boolean getAutoLock() {
        return autoLock;
    }

    public void setAutoLock(boolean autoLock) {
        this.autoLock = autoLock;
    }
}
