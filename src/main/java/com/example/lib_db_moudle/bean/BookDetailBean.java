/*
 * Describes one book's detail: counts, name, title and cover, hot and vip flags, and nested
 * chapter and status objects. The top level has getters only, so its fields can only be set
 * through reflection and otherwise stay at their defaults. The nested ChapterInfo has setters for
 * url and index.
 */
package com.example.lib_db_moudle.bean;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class BookDetailBean {

    private int count;

    /**
     * 是否热门
     */
    private boolean hot;

    private String name;
    private String cover;
    private String title;

    private int id;

    private int size;

    /**
     * 是否是vip
     */
    private boolean vip;

    /**
     * 章节信息
     */
    private ChapterInfo chapter;

    /**
     * 状态信息
     */
    private BookStatus status;

    public ChapterInfo getChapter() {
        return chapter;
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public BookStatus getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing BookDetailBean; online defaults
     * to false.
     */
    @NoArgsConstructor
    public class BookStatus {
        private boolean online;

        public boolean isOnline() {
            return online;
        }

    }

    /**
     * Also non-static. url and index can be changed through setters, but name has no setter, so an
     * existing chapter can be moved to another url or index without its name changing.
     */
    @NoArgsConstructor
    public class ChapterInfo {

        public String getUrl() {
            return url;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        private String url;
        private int index;
        private String name;


    }
}
