package com.example.lib_db_moudle.bean;

/**
 * A chapter's state as the server gave it when its text was asked for: its id (uuid), lock (0 free,
 * 1 locked, 2 bought), title, word count and auto-unlock.
 */
public class ConfigBean {
    private String uuid;
    private int lock;
    private String title;
    private String wordCount;
    private boolean autoLock;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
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

    public boolean isAutoLock() {
        return autoLock;
    }
}
