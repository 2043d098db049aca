/*
 * One titled home section with a url and its list of books. All three fields have setters, and the
 * class is Serializable so it can travel inside HomeBooksNewResponse.
 */
package com.example.lib_db_moudle.bean;

import java.io.Serializable;
import java.util.List;

public class HomeCategoryBean implements Serializable {
    private List<BooksBean> list;
    private String title;
    private String url;

    public List<BooksBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setList(List<BooksBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints list last through its own toString, so a long section gives long output; a null
        // list prints as null.
        return "HomeCategoryBean{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", list=" + list +
                '}';
    }
}
