/*
 * Carries a total and a list of items, each item holding an id, title, word count and cover, with
 * getters only.
 */
package com.example.lib_db_moudle.bean;

import java.util.List;

/**
 *分页数据的类
 */

public class PageBean {

    public int getTotal() {
        return total;
    }

    public List<PageItemBean> getItems() {
        return items;
    }

    /**
     * Total is held apart from items, and nothing here relates it to items.size().
     */
    private int total;
    private List<PageItemBean> items;

    public static class PageItemBean {

        private String id;
        private String title;
        private int wordCount;
        private String cover;

        public String getTitle() {
            return title;
        }

        public int getWordCount() {
            return wordCount;
        }

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }
    }
}
