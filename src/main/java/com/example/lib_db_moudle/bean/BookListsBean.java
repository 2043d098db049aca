/*
 * Pairs a list of new books with a list of hot books; with no setters, both stay null unless
 * filled through reflection.
 */
package com.example.lib_db_moudle.bean;

import java.util.List;

public class BookListsBean {

    public List<BooksBean> getNewBooks() {
        return newBooks;
    }

    public List<BooksBean> getHotBooks() {
        return hotBooks;
    }

    private List<BooksBean> newBooks;

    private List<BooksBean> hotBooks;
}
