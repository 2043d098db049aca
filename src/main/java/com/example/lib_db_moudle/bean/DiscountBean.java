/*
 * Models a discount section: a title, a subtitle, and a detail that holds an expiry time and the
 * discounted books. Every level implements Serializable, but the tree serializes with Java
 * serialization only if BooksBean does too.
 */
package com.example.lib_db_moudle.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountBean implements Serializable {
    private String title;
    private String subtitle;
    private DiscountDetail detail;

    public DiscountDetail getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDetail(DiscountDetail detail) {
        this.detail = detail;
    }

    public static class DiscountDetail implements Serializable {
        private DiscountTime time;
        private List<BooksBean> books;

        public DiscountTime getTime() {
            return time;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public void setTime(DiscountTime time) {
            this.time = time;
        }

        public void setBooks(List<BooksBean> books) {
            this.books = books;
        }

        public static class DiscountTime implements Serializable {
            /**
             * Stored as a long; nothing in this code fixes its unit.
             */
            private long expireTime;

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }
        }
    }

    @Override
    public String toString() {
        // Checks detail for null before reading its books. For example, a bean with only a title
        // set prints books=null instead of throwing.
        return "DiscountBean{title=" + title + ", subtitle=" + subtitle + ", books=" + (detail == null ? null : detail.books) + "}";
    }
}
