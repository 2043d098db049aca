/*
 * Holds a section with a count, a list of book cards and a list of tags. Every member is read-only
 * here, so values can only be set through reflection. Count is stored separately and is never
 * checked against items.size().
 */
package com.example.lib_db_moudle.bean;

import java.util.List;

import lombok.NoArgsConstructor;

public class HomeSectionBean {

    private int count;

    private List<BookCardBean> items;

    private List<SectionTagBean> tags;

    public int getCount() {
        return count;
    }

    public List<BookCardBean> getItems() {
        return items;
    }

    public List<SectionTagBean> getTags() {
        return tags;
    }

    /**
     * A non-static inner class, so each tag instance needs an enclosing HomeSectionBean to be
     * constructed.
     */
    @NoArgsConstructor
    public class SectionTagBean {

        private String label;
        private String value;
        private String extra;
        private String bookId;

        public String getBookId() {
            return bookId;
        }

        public String getExtra() {
            return extra;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

    }
}
