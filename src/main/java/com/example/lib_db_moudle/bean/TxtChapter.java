/*
 * One chapter of a book, holding its ids, link and title, lock value, cost, a start and end
 * position, loaded content, and a paid flag. The fields are public and mutable, and each field
 * except paid has a getter.
 */
package com.example.lib_db_moudle.bean;

import androidx.annotation.NonNull;

/**
 * txt格式的章节
 */

public class TxtChapter {

    @NonNull
    public String bookId;
    @NonNull
    public String link;
    @NonNull
    public String title;

    /**
     * Starts at -1 rather than 0, so a chapter whose lock was never assigned can be told apart
     * from one set to 0.
     */
    public int lock = -1;

    /**
     * 消费积分
     */
    public int cost;

    /**
     * 章节ID
     */
    @NonNull
    public String chapterId;

    /**
     * 书本的起始位置
     */
    public long start;

    /**
     * 结束的位置
     */
    public long end;

    /**
     * 读取的内容
     */
    public String content;

    /**
     * 是否收费
     */
    public boolean paid;

    @NonNull
    public String getBookId() {
        return bookId;
    }

    @NonNull
    public String getChapterId() {
        return chapterId;
    }

    public int getCost() {
        return cost;
    }

    public long getEnd() {
        return end;
    }

    @NonNull
    public String getLink() {
        return link;
    }

    public int getLock() {
        return lock;
    }

    public long getStart() {
        return start;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Leaves out content and paid, so printing a loaded chapter does not dump its text.
        return "TxtChapter{" +
                "bookId='" + bookId + '\'' +
                ", link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", lock=" + lock +
                ", chapterId='" + chapterId + '\'' +
                ", cost=" + cost +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
