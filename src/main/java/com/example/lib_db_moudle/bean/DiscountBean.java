package com.example.lib_db_moudle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The discount block of the home payload. It has a title and subtitle, plus a detail holding the
 * discounted books and an expiry time.
 */
public class DiscountBean implements Serializable {

    public DiscountDetail getDetail() {
        throw null;
    }

    public String getTitle() {
        throw null;
    }

    public String getSubtitle() {
        throw null;
    }

    public static class DiscountDetail implements Serializable {
        public DiscountTime getTime() {
            throw null;
        }

        public List<BooksBean> getBooks() {
            throw null;
        }

        /**
         * getExpireTime is declared as a primitive long, so the time has no null state.
         */
        public static class DiscountTime implements Serializable {
            public long getExpireTime() {
                throw null;
            }
        }
    }

    @Override
    public String toString() {
        throw null;
    }
}
