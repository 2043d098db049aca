/*
 * Carries one book for shelf and list rows. It is Serializable, so a whole instance can travel in
 * an Intent or Bundle between screens. Every field is a plain value with a getter and setter pair,
 * and the numeric ones (flag, viewCount) are primitives that read 0 when unset.
 */
package com.example.lib_db_moudle.bean;

import java.io.Serializable;

/**
 * A book as the home shelves and recommendation lists show it.
 */
public class BooksBean implements Serializable {
    private String bookId;
    private String title;
    private String cover;
    private String category;
    /**
     * Kept as given; no code here splits or interprets it.
     */
    private String ftag;
    private int flag;
    /**
     * Stored as the text given; nothing here parses it into a time.
     */
    private String lastUpdateTime;
    /**
     * A long, unlike the string counts of the details bean, so totals past 2147483647 still fit.
     */
    private long viewCount;
    private String description;
    private String authorName;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFtag() {
        return ftag;
    }

    public void setFtag(String ftag) {
        this.ftag = ftag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
}
