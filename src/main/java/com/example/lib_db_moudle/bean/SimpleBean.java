package com.example.lib_db_moudle.bean;

/**
 * A book of the details screen's "you may also like" row (/api/books/guess-like): the same fields
 * as a home list item.
 */
public class SimpleBean extends HomeBookCategory.ItemsBean {
}
