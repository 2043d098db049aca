/*
 * Models a book's chapter list: header values for the book plus an ordered list of chapter items.
 * ReadPresenter parses the reply into this type with fastjson and hands it to ChapterConverter,
 * which turns it into the chapter list the reader shows. Fields without getters still take values,
 * because the parse fills each one through its setter.
 */
package com.example.lib_db_moudle.bean;

import java.util.List;

/** A book's chapter list as /api/user/chapters answers it. */
public class CategoryBean {
    private int chargeType;
    private String authorName;
    private String chapterCount;
    private String cover;
    private String trialChapter;
    private String title;
    /**
     * Stays null when the reply has no items, so callers of getItems() must check it before
     * iterating.
     */
    private List<CategoryItemBean> items;

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setChapterCount(String chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTrialChapter(String trialChapter) {
        this.trialChapter = trialChapter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CategoryItemBean> getItems() {
        return items;
    }

    public void setItems(List<CategoryItemBean> items) {
        this.items = items;
    }

    /** One chapter: lock 0 free, 1 locked, 2 bought; cost in coins. */
    public static class CategoryItemBean {
        private int lock;
        /**
         * The price of a locked chapter in coins; it is 0 when the reply omits it.
         */
        private int cost;
        /**
         * The index, length and word count are kept as strings, so parse them before ordering
         * chapters by number, because as text "10" sorts before "9".
         */
        private String chapterIndex;
        private String contentLen;
        private String uuid;
        private String title;
        private String wordCount;

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public int getCost() {
            return cost;
        }

        /** The lock as the chapter rows read it: 1 locked, 2 bought, else free. */
        public int getStatus() {
            return lock;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setChapterIndex(String chapterIndex) {
            this.chapterIndex = chapterIndex;
        }

        public void setContentLen(String contentLen) {
            this.contentLen = contentLen;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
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
    }
}
