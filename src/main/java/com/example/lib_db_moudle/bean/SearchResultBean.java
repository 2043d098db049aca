/*
 * Pairs the searched keyword with the matching books, whose fields are all read-only.
 */
package com.example.lib_db_moudle.bean;

import android.text.TextUtils;

import java.util.List;

public class SearchResultBean {

    public List<BookInfoBean> getItems() {
        return items;
    }

    public String getKeyword() {
        // Returns "" for both a null and an empty keyword, because TextUtils.isEmpty treats null
        // as empty, so callers can concatenate or compare without a null check. getItems has no
        // such guard and can return null.
        return TextUtils.isEmpty(keyword) ? "" : keyword;
    }

    private String keyword;
    private List<BookInfoBean> items;

    public static class BookInfoBean {

        private String id;
        private String title;
        private String author;
        private String lastChapter;
        private String description;
        /**
         * Rating, tags and updateTime are kept as Strings; no parsing or format is applied here.
         */
        private String rating;
        private String tags;
        private String updateTime;
        private String cover;
        /**
         * Defaults to false when never set.
         */
        private boolean finished;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getLastChapter() {
            return lastChapter;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getRating() {
            return rating;
        }

        public String getTags() {
            return tags;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCover() {
            return cover;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
